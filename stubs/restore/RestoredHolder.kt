// Stand-in: Compose's LazySaveableStateHolder as restored by its saver, under an invented name (thin subtype of x.z_2)
package restore

class RestoredHolder(parent: saveable.SaveRegistry?, restored: Map<*, *>, wrapped: saveable.MapHolder) : x.z_2(parent, restored, wrapped)
