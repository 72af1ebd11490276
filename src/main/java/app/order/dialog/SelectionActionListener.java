/*
 * Maps the selection sheet's first option to taking a photo and the second to picking from the
 * gallery, matching the label order set in PhotoSourcePicker.
 */
package app.order.dialog;

public class SelectionActionListener implements PhotoSelectionDialog.SelectionListener {

    public final EvaluatePhotoController controller;

    public SelectionActionListener(EvaluatePhotoController controller) {
        this.controller = controller;
    }

    @Override
    public void onSecondOption() {
        controller.imageCapture.pickFromGallery();
    }

    @Override
    public void onFirstOption() {
        controller.imageCapture.takePhoto();
    }
}
