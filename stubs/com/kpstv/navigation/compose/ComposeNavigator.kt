// Stand-in for the navigator library com.kpstv.navigation.compose (not served): only the members
// the app calls. Each Setup keeps a back stack of routes and one of dialogs and shows the top ones;
// a dialog in a dialog window of its own.
package com.kpstv.navigation.compose

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlin.reflect.KClass

interface Route
interface DialogRoute : Route

/** How a screen enters and leaves; going back plays the pair of the forward move in reverse. */
open class NavigatorTransition(val enter: EnterTransition, val exit: ExitTransition)

/** Enters from and leaves to the left. */
val slideLeft = NavigatorTransition(slideInHorizontally { -it }, slideOutHorizontally { -it })
/** Enters from and leaves to the right. */
val slideRight = NavigatorTransition(slideInHorizontally { it }, slideOutHorizontally { it })
private val fade = NavigatorTransition(fadeIn(), fadeOut())

/** Back stacks live in composition (remember), so the activity and its saved state are not needed. */
class ComposeNavigator private constructor() {
    companion object {
        fun with(activity: ComponentActivity, savedInstanceState: Bundle?) = Builder()
    }

    class Builder internal constructor() {
        /** Transitions are plain values here, so there is nothing to register. */
        fun registerTransitions(vararg t: NavigatorTransition) = this
        fun initialize() = ComposeNavigator()
    }

    @Composable
    fun <T : Route> Setup(initial: T, content: @Composable Controller<T>.(dest: T) -> Unit) {
        remember { Controller(initial) }.Host(content)
    }

    class Controller<T : Route> internal constructor(initial: T) {
        private class Entry<T>(val route: T, val animation: AnimationOptions)

        private val stack = mutableStateListOf(Entry(initial, AnimationOptions()))
        internal val dialogs = mutableStateListOf<DialogRoute>()

        fun navigateTo(route: T, options: NavOptions.() -> Unit = {}) {
            stack.add(Entry(route, NavOptions().apply(options).animation))
        }

        /** Closes the top dialog, else pops a route; false when there is neither. */
        fun goBack(): Boolean = when {
            dialogs.isNotEmpty() -> { dialogs.removeAt(dialogs.lastIndex); true }
            stack.size > 1 -> { stack.removeAt(stack.lastIndex); true }
            else -> false
        }

        fun showDialog(dialog: DialogRoute) {
            dialogs.add(dialog)
        }

        /**
         * Shows the dialog in a dialog window while the top dialog is a [key]; the window takes
         * Back first, which goes back in the dialog's nested Setup or dismisses it.
         */
        @Suppress("UNCHECKED_CAST")
        @Composable
        fun <D : DialogRoute> CreateDialog(key: KClass<D>, content: @Composable DialogScope<D>.(D) -> Unit) {
            val dialog = dialogs.lastOrNull()
            if (!key.isInstance(dialog)) return
            dialog as D
            val scope = remember(dialog) { DialogScope(this, dialog) }
            Dialog(scope::goBack, DialogProperties(usePlatformDefaultWidth = false)) {
                Surface(Modifier.padding(20.dp), RoundedCornerShape(10.dp)) { scope.content(dialog) }
            }
        }

        @Composable
        internal fun Host(content: @Composable Controller<T>.(dest: T) -> Unit) {
            BackHandler(enabled = stack.size > 1) { goBack() }
            AnimatedContent(stack.last(), transitionSpec = {
                // Forward while the old entry is still on the stack; back plays the popped entry's pair reversed.
                if (initialState in stack) targetState.animation.let { it.target.enter togetherWith it.current.exit }
                else initialState.animation.let { it.current.enter togetherWith it.target.exit }
            }, label = "navigator") { entry -> Box { content(entry.route) } }
        }
    }

    class NavOptions internal constructor() {
        internal val animation = AnimationOptions()
        fun withAnimation(block: AnimationOptions.() -> Unit) = animation.block()
    }

    /** [target]: how the new screen comes in; [current]: how the one it covers goes out. */
    class AnimationOptions internal constructor() {
        var target: NavigatorTransition = fade
        var current: NavigatorTransition = fade
    }

    class DialogScope<D : DialogRoute> internal constructor(private val owner: Controller<*>, private val dialog: D) {
        private var nested: Controller<*>? = null

        fun dismiss() {
            owner.dialogs.remove(dialog)
        }

        /** Pops the nested Setup, else dismisses. */
        fun goBack() {
            if (nested?.goBack() != true) dismiss()
        }

        @Composable
        fun <R : Route> Setup(initial: R, content: @Composable Controller<R>.(dest: R) -> Unit) {
            val controller = remember { Controller(initial) }
            nested = controller
            controller.Host(content)
        }
    }
}
