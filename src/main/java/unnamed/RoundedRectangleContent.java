/*
 * Builds and caches the outline of an animated rounded rectangle for Lottie rendering. The
 * constructor wires the position, size and corner-radius animations so that each update calls
 * onValueChanged, which clears pathValid and asks the drawable to redraw. getPath then rebuilds
 * the path lazily and reuses it until the next change. Trim paths found before this content are
 * gathered by applyTrimPaths and applied to the finished outline, and setValueCallback lets
 * dynamic properties override the three animations.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class RoundedRectangleContent
        implements KeyPathElementContent, PathContent, KeyframeAnimation.AnimationListener {
    /**
     * path and rect are reused across rebuilds; rect holds the bounds of one corner arc at a time.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final String contentName;
    private final LottieDrawable drawable;
    private final KeyframeAnimation<?, PointF> size;
    private final KeyframeAnimation<?, PointF> position;
    private final KeyframeAnimation<?, Float> cornerRadius;
    private final CompoundTrimPathContent trimPathContent = new CompoundTrimPathContent();
    /**
     * False means path must be rebuilt on the next getPath; it is set true after each rebuild,
     * including the hidden case.
     */
    private boolean pathValid;
    private final boolean hidden;

    public RoundedRectangleContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a layer, com.airbnb.lottie.model.content.g roundedRectangle) {
        this.contentName = roundedRectangle.a();
        this.hidden = roundedRectangle.e();
        this.drawable = drawable;
        this.position = roundedRectangle.d().a();
        this.size = roundedRectangle.c().a();
        this.cornerRadius = roundedRectangle.b().a();

        // Each animation is handed to the layer and reports its updates here, so keyframe progress
        // marks the cached path stale.
        layer.a(this.position);
        layer.a(this.size);
        layer.a(this.cornerRadius);

        this.position.addUpdateListener(this);
        this.size.addUpdateListener(this);
        this.cornerRadius.addUpdateListener(this);
    }

    @Override
    public String getName() {
        return this.contentName;
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    private void invalidatePath() {
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public void applyTrimPaths(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only simultaneous trims among the preceding contents are used, and this object listens
        // to each one so that trim changes also invalidate the path.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = (Content) contentsBefore.get(i);
            if ((content instanceof TrimPathContent)) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    this.trimPathContent.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (this.pathValid) {
            return this.path;
        }

        // The path is reset before the hidden check, so a hidden shape yields an empty path that
        // is cached as valid.
        this.path.reset();

        if (this.hidden) {
            this.pathValid = true;
            return this.path;
        }

        PointF size = (PointF) this.size.getValue();
        float halfWidth = size.x / 2.0F;
        float halfHeight = size.y / 2.0F;

        // A null radius animation gives square corners.
        float radius = this.cornerRadius == null ? 0.0F : ((FloatKeyframeAnimation) this.cornerRadius).getCurrentFloat();

        // The radius is clamped to half the shorter side so opposite arcs cannot overlap. Example:
        // size 100 by 40 with radius 30 gives halves 50 and 20, so radius becomes 20 and the
        // vertical straight edges shrink to zero length.
        float maxRadius = Math.min(halfWidth, halfHeight);
        if (radius > maxRadius) {
            radius = maxRadius;
        }

        PointF position = (PointF) this.position.getValue();
        // position is the centre. Drawing starts on the right edge just below the top-right corner
        // and runs clockwise, with y growing downward: right edge, bottom-right arc, bottom edge,
        // then around.
        this.path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        this.path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);

        if (radius > 0.0F) {
            this.rect.set(position.x + halfWidth - 2.0F * radius, position.y + halfHeight - 2.0F * radius, position.x + halfWidth, position.y + halfHeight);
            // Angles use Android's convention, where 0 degrees points right and sweeps turn
            // clockwise, so 0 to 90 traces the bottom-right quarter; each following corner starts
            // 90 degrees later.
            this.path.arcTo(this.rect, 0.0F, 90.0F, false);
        }

        this.path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);

        if (radius > 0.0F) {
            this.rect.set(position.x - halfWidth, position.y + halfHeight - 2.0F * radius, position.x - halfWidth + 2.0F * radius, position.y + halfHeight);
            this.path.arcTo(this.rect, 90.0F, 90.0F, false);
        }

        this.path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);

        if (radius > 0.0F) {
            this.rect.set(position.x - halfWidth, position.y - halfHeight, position.x - halfWidth + 2.0F * radius, position.y - halfHeight + 2.0F * radius);
            this.path.arcTo(this.rect, 180.0F, 90.0F, false);
        }

        this.path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);

        if (radius > 0.0F) {
            this.rect.set(position.x + halfWidth - 2.0F * radius, position.y - halfHeight, position.x + halfWidth, position.y - halfHeight + 2.0F * radius);
            this.path.arcTo(this.rect, 270.0F, 90.0F, false);
        }

        // close joins the end of the top-right arc back to the start point. Trims are applied to
        // the closed outline before it is cached.
        this.path.close();
        this.trimPathContent.apply(this.path);

        this.pathValid = true;
        return this.path;
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.d keyPath, int depth, List<com.airbnb.lottie.model.d> accumulator, com.airbnb.lottie.model.d currentPartialKeyPath) {
        // Key path matching is delegated to MathUtils with this content as the element to match.
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void setValueCallback(T property, LottieValueCallback<T> callback) {
        // The property's identity selects which animation receives the callback; a property
        // matching none of the three keys is ignored.
        if (property == com.airbnb.lottie.n.l) {
            this.size.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == com.airbnb.lottie.n.n) {
            this.position.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == com.airbnb.lottie.n.m) {
            this.cornerRadius.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }
}
