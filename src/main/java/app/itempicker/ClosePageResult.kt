/*
 * Outcome a picker page reports on close: chosen item ids, or cancellation.
 */
package app.itempicker

sealed interface ClosePageResult {
    data class ClosePageSuccess(val selectedItemIds: List<String>) : ClosePageResult
    object ClosePageCancel : ClosePageResult
}
