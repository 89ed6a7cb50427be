/*
 * Single-method callback that receives the Image that was selected.
 */
package app.merch;

import com.solbevia.fespli.model.Image;

public interface ImageListener {
    void onImageSelected(Image image);
}
