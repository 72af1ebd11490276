/*
 * Turns the bottom sheet choices into AvatarPicker's ImageChooser calls: a gallery pick for the
 * local photo option and a camera capture for the take photo option.
 */
package app.mine.photo;

@SuppressWarnings("all")
public class SelectionActionListener implements SelectionDialog.SelectionListener {
    public final AvatarPicker avatarPicker;

    public SelectionActionListener(AvatarPicker avatarPicker) {
        this.avatarPicker = avatarPicker;
    }

    @Override
    public void onLocalPhotoSelected() {
        avatarPicker.imageChooser.pickFromGallery();
    }

    @Override
    public void onTakePhotoSelected() {
        avatarPicker.imageChooser.takePhoto();
    }
}
