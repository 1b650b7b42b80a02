// Stand-in: Compose's SaveableStateRegistry (SaveRegistry) and SaveableStateHolder (MapHolder) under invented names
package saveable

interface SaveRegistry : a1.f

interface MapHolder : a1.d_2
