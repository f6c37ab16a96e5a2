package com.sydarex.bombercat;

/**
 * The other name of ToastHelper.
 */
class Logger extends ToastHelper {
}
