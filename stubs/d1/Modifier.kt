// Stand-in: Compose's Modifier under compiled names: q_2 a Modifier with i = then, n_2.a the empty Modifier
package d1

import androidx.compose.ui.Modifier

interface q_2 : Modifier {
    fun i(other: q_2): q_2 = then(other) as q_2
}

class n_2 {
    companion object {
        @JvmField val a: q_2 = Modifier
    }
}
