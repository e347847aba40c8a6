/*
 * Turns each navigation call into a NavigatorEvent, logs it, and emits it on a shared flow from a
 * coroutine on the main dispatcher. Every call returns at once, and the event reaches whatever
 * collects navigatorEvents later. Completion handlers are never run here; they travel inside the
 * event for the collector to use. As a singleton, one instance and one flow serve every caller.
 */
package com.dorvira.nrd.ui.navigation

import androidx.navigation.NavOptionsBuilder
import com.dorvira.nrd.utils.MainDispatcher
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

@Singleton
class NRDNavigatorImpl @Inject constructor(
    @MainDispatcher private val dispatcher: CoroutineDispatcher
) : NRDNavigator {

    /**
     * Its own Job ties the launched emits to this singleton rather than to any caller's lifecycle.
     */
    private val scope = CoroutineScope(Job() + dispatcher)

    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * event, and an event sent while nothing is collecting is dropped.
     */
    private val _navigatorEvents = MutableSharedFlow<NavigatorEvent>()
    override val navigatorEvents = _navigatorEvents.asSharedFlow()

    override fun navigateUp(
        source: String?, onCompletionHandler: (suspend () -> Unit)?
    ) {
        // Launching lets callers outside a coroutine request navigation; this returns before the
        // event is delivered.
        scope.launch {
            Timber.tag(TAG).i("Navigating up")
            _navigatorEvents.emit(NavigatorEvent.NavigateUp(source, onCompletionHandler))
        }
    }

    override fun popBackStack(
        source: String?, onCompletionHandler: (suspend () -> Unit)?
    ) {
        scope.launch {
            Timber.tag(TAG).i("Popping back stack")
            _navigatorEvents.emit(NavigatorEvent.PopBackStack(source, onCompletionHandler))
        }
    }

    override fun navigate(
        route: String,
        builder: NavOptionsBuilder.() -> Unit,
        onCompletionHandler: (suspend () -> Unit)?
    ) {
        scope.launch {
            Timber.tag(TAG).i("Navigating to route: $route")
            _navigatorEvents.emit(
                NavigatorEvent.Directions(route, builder, onCompletionHandler)
            )
        }
    }

    /**
     * Only the route is forwarded; a reselect carries no options and no completion handler.
     */
    override fun reselectNavigationItem(route: String) {
        scope.launch {
            Timber.tag(TAG).i("Reselected route: $route")
            _navigatorEvents.emit(NavigatorEvent.ReselectNavigationItem(route))
        }
    }

    companion object {
        private const val TAG = "NRDNavigator"
    }
}
