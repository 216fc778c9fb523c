/*
 * Confirm callback with no overrides, so confirming does only the inherited behaviour.
 */
package app.diary.write2;

import app.dialog.ConfirmDialog;

public final class NoOpAction extends ConfirmDialog.ConfirmCallback {
}
