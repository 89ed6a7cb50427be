/*
 * Wraps another image-info object and hands tag bundle, timestamp and Exif population straight to
 * it. Rotation is the one value not forwarded.
 */
package camera.frame;

import app.tasks2.QuestionnaireFragmentHost;

import g0.InvitationMethod;
import g0.TagBundle;

import h0.ExifData;

public final class ForwardingImageInfo implements QuestionnaireFragmentHost {

    public final InvitationMethod mImageInfo;

    public ForwardingImageInfo(InvitationMethod imageInfo) {
        mImageInfo = imageInfo;
    }

    @Override
    public final int getRotationDegrees() {
        // Always reports zero degrees, whatever rotation the wrapped object holds.
        return 0;
    }

    @Override
    public final TagBundle getTagBundle() {
        return mImageInfo.getTagBundle();
    }

    @Override
    public final long getTimestamp() {
        return mImageInfo.getTimestamp();
    }

    @Override
    public final void populateExifData(ExifData.Builder builder) {
        mImageInfo.populateExifData(builder);
    }
}
