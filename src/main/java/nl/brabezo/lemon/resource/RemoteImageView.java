package nl.brabezo.lemon.resource;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;

import nl.brabezo.lemon.functional.Consumer;

/**
 * Image view that loads a RemoteImage's file asynchronously and shows it once available.
 */
public class RemoteImageView extends AppCompatImageView {

    private RemoteImage remoteImage;

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the remote image resource used by this view.
     *
     * @return The current remote image resource, or null if no resource is set.
     */
    public RemoteImage getRemoteImage() {
        return remoteImage;
    }

    /**
     * Sets a remote image resource to this view, causing it to fetch and display
     * the image.
     *
     * <p>If the provided {@code remoteImage} is non-null, its {@link RemoteImage#get(Consumer)}
     * method is called to fetch the file. Once the file is available, it is displayed
     * within the {@code ImageView}, provided the same resource is still set. If
     * {@code remoteImage} is null, the currently displayed image (if any) will be cleared.
     *
     * @param remoteImage The {@link RemoteImage} to display, or null to clear the image.
     */
    public void setRemoteImage(RemoteImage remoteImage) {
        this.remoteImage = remoteImage;
        if (remoteImage != null) {
            remoteImage.get(new Consumer<File>() {
                @Override
                public void accept(File file) {
                    // See if the current RemoteImage is still equal
                    final RemoteImage image = RemoteImageView.this.remoteImage;
                    // The fetch may finish after another image was set, so only the still-current
                    // resource is shown; an older result arriving late would otherwise overwrite
                    // the newer image.
                    if (image != null && image.equals(remoteImage)) {
                        setImageURI(Uri.fromFile(file));

                        invalidate();
                    }
                }
            });
        } else {
            // Clearing with a null URI leaves the view empty instead of keeping the previous
            // resource's picture.
            setImageURI(null);
        }
    }
}
