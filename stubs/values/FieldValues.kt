// Stand-in: Compose's TextFieldValue (implemented by s2.a0_2) and a boxed ImeAction, under invented names
package values

open class FieldValue(@JvmField val annotated: n2.g_2)

/** An ImeAction code: None 0, Default 1, Go 2, Search 3, Send 4, Previous 5, Next 6, Done 7. */
class ImeEvent(@JvmField val code: Int)
