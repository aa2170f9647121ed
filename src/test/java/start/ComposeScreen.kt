/*
 * Finds the first Compose root in a view tree and flattens its semantics tree in pre-order into a
 * list, which every public call scans. texts keeps leaves and merging nodes, while click and type
 * run the semantics action of the first node that matches. waitUntil pumps the main looper between
 * checks.
 */
package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import java.util.function.BooleanSupplier
import org.robolectric.Shadows.shadowOf

/**
 * Reads and works a Compose screen through its semantics, as an accessibility service would: the
 * texts it shows, a tap on what holds a text, typing into its text field.
 */
object ComposeScreen {

    /**
     * The search is depth first and the first view that is a Compose root wins, so a second
     * Compose root elsewhere in the tree is never seen.
     */
    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /** The screen's nodes, each with what its children say merged in (as a button holds its label). */
    private fun nodes(view: View): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all.add(node)
            node.children.forEach(::walk)
        }
        // With no Compose root the list is empty, so texts returns nothing and click or type fail
        // with an AssertionError.
        root(view)?.semanticsOwner?.rootSemanticsNode?.let(::walk)
        return all
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts and descriptions shown, in layout order. */
    @JvmStatic
    fun texts(view: View): List<String> = nodes(view).flatMap { node ->
        if (node.children.isEmpty() || node.config.isMergingSemanticsOfDescendants) node.texts() else emptyList()
    }.distinct()

    /** Whether a wait is shown (a progress indicator). */
    @JvmStatic
    fun isWaiting(view: View): Boolean = nodes(view).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }

    /** Taps the clickable that shows the text. */
    @JvmStatic
    fun click(view: View, text: String) {
        val target = nodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
            ?: throw AssertionError("nothing to tap with $text in ${texts(view)}")
        // action is nullable in the semantics API; !! turns a missing lambda into a
        // NullPointerException rather than a tap that does nothing.
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types the text into the screen's text field, in place of what it held. */
    @JvmStatic
    fun type(view: View, text: String) {
        val field = nodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: throw AssertionError("no text field in ${texts(view)}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** Lets frames and the network run (the clock moving on) until done holds, for at most about ten seconds. */
    @JvmStatic
    fun waitUntil(done: BooleanSupplier) {
        // Each of the 400 rounds sleeps 25 ms and moves the looper 20 ms, which gives about 10 s
        // of real time and 8 s on the looper clock. A done that never holds just returns, so the
        // caller has to check again.
        for (i in 0 until 400) {
            if (done.asBoolean) return
            Thread.sleep(25)
            // idleFor moves the paused looper's clock on, so delayed posts such as frame callbacks
            // come due and run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
