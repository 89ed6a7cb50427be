/*
 * Asks the host to request the given permissions under request code 100, which comes back in its
 * permission result callback.
 */
package app.ui2;

public final class PermissionRequester {


    public static void requestStoragePermissions(QuestionnaireFragmentHost questionnaireFragmentHost, String[] strArr) {
        questionnaireFragmentHost.requestPermissions(strArr, 100);
    }
}
