package ixvolio;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A resource wrapping an {@link android.graphics.drawable.BitmapDrawable}.
 */
public final class BitmapDrawableResource implements ResourceHolder<BitmapDrawable>, Initializable {
    public final Resources resources;
    public final ResourceHolder<Bitmap> bitmapResource;

    /**
     * Returns a new {@link BitmapDrawableResource} wrapping the given {@link Bitmap} resource.
     *
     * <p> If the given resource is null, then null will be returned.
     *
     * @param resources used to create the drawable
     * @param bitmapResource the resource containing the {@link Bitmap} to wrap
     */
    public static ResourceHolder<BitmapDrawable> create(
            Resources resources, ResourceHolder<Bitmap> bitmapResource) {
        if (bitmapResource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, bitmapResource);
    }

    public BitmapDrawableResource(Resources resources_, ResourceHolder<Bitmap> bitmapResource_) {
        resources = Checks.checkNotNull(resources_);
        bitmapResource = Checks.checkNotNull(bitmapResource_);
    }

    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        // Builds a new BitmapDrawable on every call around whatever bitmapResource returns.
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public int getSize() {
        // Size and recycling are exactly those of the wrapped bitmap resource.
        return bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }

    @Override
    public void initialize() {
        // Forwarded only when the wrapped resource is Initializable; otherwise this does nothing.
        if (bitmapResource instanceof Initializable) {
            ((Initializable) bitmapResource).initialize();
        }
    }
}
