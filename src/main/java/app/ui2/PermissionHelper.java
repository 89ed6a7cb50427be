/*
 * Returns the host's check result for WRITE_EXTERNAL_STORAGE, meaning PackageManager's granted or
 * denied code.
 */
package app.ui2;

public final class PermissionHelper {


    public static int checkStoragePermission(QuestionnaireFragmentHost questionnaireFragmentHost) {
        return questionnaireFragmentHost.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
