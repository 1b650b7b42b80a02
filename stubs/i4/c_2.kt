// Stand-in: Compose's merged suspend lambda i4.c_2; kind 2 creates the text classification session and keeps it in the state
package i4

import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import kotlin.coroutines.Continuation

class c_2(private val state: Any?, completion: Continuation<*>?, kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, cont: Any?): Any? {
        val owner = state as l0.p_2
        val manager = owner.context.getSystemService(TextClassificationManager::class.java)
        val context = TextClassificationContext.Builder(owner.context.packageName, TextClassifier.WIDGET_TYPE_TEXTVIEW).build()
        return (manager?.createTextClassificationSession(context) ?: TextClassifier.NO_OP).also { owner.f = it }
    }
}
