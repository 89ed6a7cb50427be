/*
 * Binding for a camera dialog layout that tracks a single dirty bit but writes nothing into its
 * views. Its reset override clears the flags, its pending check reports whether any are set, and a
 * whole-object change on observed field 0 sets bit 1.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class CameraDialogBinding extends FrameOnlyBinding {
    /**
     * Maps each camera view's resource id to a slot from 1 to 7; the static block fills it once,
     * when the class loads.
     */
    public static final SparseIntArray CAMERA_VIEW_IDS = new SparseIntArray();

    static {
        CAMERA_VIEW_IDS.put(R.id.questionnaire_image_camera_preview_view, 1);
        CAMERA_VIEW_IDS.put(R.id.questionnaire_image_camera_frame_horizontal, 2);
        CAMERA_VIEW_IDS.put(R.id.camera_dialog_frame_image_horizontal, 3);
        CAMERA_VIEW_IDS.put(R.id.questionnaire_image_camera_frame, 4);
        CAMERA_VIEW_IDS.put(R.id.camera_dialog_frame_image, 5);
        CAMERA_VIEW_IDS.put(R.id.questionnaire_image_camera_message, 6);
        CAMERA_VIEW_IDS.put(R.id.questionnaire_image_camera_shutter, 7);
    }

    public long mDirtyFlags;

    public CameraDialogBinding(View view, FrameLayout frame) {
        super(view, frame);
    }

    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void bindColors(Colors colors) {
    }

}
