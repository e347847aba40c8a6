/*
 * Holds one shared delay value, 30_000, for flow subscription code.
 */
package com.dorvira.nrd.utils.constants

object FlowConstants {
    const val KEEP_SUBSCRIPTION_ALIVE_DELAY = 30_000L
}
