/*
 * Dialog outcomes modelled as subclasses, each with a shared INSTANCE: confirm, cancel and
 * dismiss. They carry no fields, so callers tell them apart with instanceof.
 */
package app.ui2;

public abstract class DialogAction {

    public static final class ConfirmAction extends DialogAction {
        public static final ConfirmAction INSTANCE = new ConfirmAction();
    }

    public static final class CancelAction extends DialogAction {
        public static final CancelAction INSTANCE = new CancelAction();
    }

    public static final class DismissAction extends DialogAction {
        public static final DismissAction INSTANCE = new DismissAction();
    }
}
