// Stand-in for Google Play services' ImageManager (loads player avatars for a sign-in service):
// it shows the Uri in the view directly.
package com.google.android.gms.common.images;

import android.net.Uri;
import android.widget.ImageView;

public final class ImageManager {

    public void loadImage(ImageView imageView, Uri uri) {
        imageView.setImageURI(uri);
    }
}
