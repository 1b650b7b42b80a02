// Stand-in: Compose's legacy text-input adapter and its node under compiled names
package j0

class b_2 {
    @JvmField var currentRequest: d2.InputRequest? = null
}

class m_2
