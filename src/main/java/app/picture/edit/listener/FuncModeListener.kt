/*
 * Callback interface telling a listener when an editing Operation is selected or unselected.
 */
package app.picture.edit.listener

import com.guoxiaoxing.phoenix.picture.edit.operation.Operation

interface FuncModeListener {
    fun onFuncModeUnselected(operation: Operation)
    fun onOperationSelected(operation: Operation)
}
