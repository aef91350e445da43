package app.game.assets;

import com.badlogic.gdx.math.g;
import com.badlogic.gdx.math.o;

import app.util2.Log2;

/**
 * Shared layout singleton. Set bannerHeight before calling setBounds, because baseY and every
 * banner-scaled offset read it only there.
 */
public class TableLayout {

    /** Constants **/

    public static final float CARD_GAP = 50f;
    private static final float RAISE_BUTTON_Y = 155f;

    /** Members **/

    public static final TableLayout INSTANCE = new TableLayout();
    protected float width, scaleX, bannerRatio;
    public float topEdge, rightEdge, baseY, leftEdge, centerX, centerY;
    public float bannerHeight = 0f;

    public o centerPos = new o(), pilePos = new o();
    public o topHandPos = new o(), rightHandPos = new o(), bottomHandPos = new o(), leftHandPos = new o();
    public o northPos = new o(), northCardPos = new o(), eastPos = new o(), eastCardPos = new o();
    public o southPos = new o(), southCardPos = new o(), westPos = new o(), westCardPos = new o(), dealerPos = new o();
    public float angleL = 50f, angleR = 130f;
    public o leftAnglePos = new o(), rightAnglePos = new o();
    public o leftSeatPos = new o(), rightSeatPos = new o(), rightUpperPos = new o(), rightLowerPos = new o();
    public o bottomRightPos = new o(), bottomLeftPos = new o(), bottomRightCornerPos = new o(), bottomLeftCornerPos = new o();

    public void setBounds(float leftEdge, float topEdge, float rightEdge, float bottomEdge) {
        this.width = rightEdge - leftEdge;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        // baseY is raised by the banner height, so every position measured from baseY sits above
        // the banner.
        this.baseY = bottomEdge + bannerHeight;
        this.leftEdge = leftEdge;

        this.centerX = (leftEdge + rightEdge) / 2f;
        this.centerY = (topEdge + bottomEdge) / 2f;

        scaleX = width / 450f;
        bannerRatio = bannerHeight / 800f;

        if (Log2.enabled) {
            Log2.logFormatted("Positions", "ScaleX = %f, BannerRatio = %f", scaleX, bannerRatio);
            Log2.logFormatted("Positions", "topEdge = %f, bottomEdge = %f, leftEdge = %f, rightEdge = %f", topEdge, bottomEdge, leftEdge, rightEdge);
        }

        layoutPositions();
    }

    /**
     * Blends an offset with bannerRatio. With bannerHeight 80 the ratio is 0.1, and
     * lerpByBanner(475) gives 475*0.9 + 0.1 = 427.6. With no banner the offset is returned
     * unchanged.
     */
    private float lerpByBanner(float lowest) {
        return lowest * (1f - bannerRatio) + bannerRatio;
    }


    /**
     * Order matters: eastCardPos, westCardPos and pilePos copy their y from eastPos and westPos,
     * so those two must be placed first.
     */
    private void layoutPositions() {
        topHandPos.b(centerX, topEdge - CARD_GAP);
        rightHandPos.b(rightEdge - CARD_GAP, baseY + lerpByBanner(475f));
        leftHandPos.b(leftEdge + CARD_GAP, baseY + lerpByBanner(475f));

        bottomHandPos.b(centerX, baseY + 22.5f);
        // The four seat card positions lie outside the bounds (90 past the top or bottom, 60 past
        // the left or right), so dealt cards start off the table area.
        northCardPos.b(centerX, topEdge + 90f);

        northPos.b(centerX, baseY + lerpByBanner(558f));
        eastPos.b(centerX + 58.5f, baseY + lerpByBanner(475f));
        eastCardPos.b(rightEdge + 60f, eastPos.b);
        southPos.b(centerX, baseY + lerpByBanner(392f));
        // baseY - bannerHeight is the raw bottomEdge.
        southCardPos.b(centerX, baseY - bannerHeight - 90f);
        westPos.b(centerX - 58.5f, baseY + lerpByBanner(475f));
        westCardPos.b(leftEdge - 60f, westPos.b);

        rightUpperPos.b(leftEdge + 45f, baseY + lerpByBanner(640f));
        rightSeatPos.b(rightEdge - 45f, baseY + lerpByBanner(640f));
        rightLowerPos.b(rightEdge - 45f, baseY + lerpByBanner(640f - 345f));
        leftSeatPos.b(leftEdge + 48f, baseY + lerpByBanner(640f - 345f));

        bottomLeftPos.b(leftEdge + 68.75f, topEdge - lerpByBanner(34f));
        bottomLeftCornerPos.b(leftEdge + 68.75f, topEdge - lerpByBanner(73f));
        bottomRightPos.b(rightEdge - 68.75f, topEdge - lerpByBanner(34f));
        bottomRightCornerPos.b(rightEdge - 68.75f, topEdge - lerpByBanner(73f));

        pilePos.b(centerX, eastPos.b);
        centerPos.b(centerX, centerY + bannerHeight);
        dealerPos.b(centerX, baseY - lerpByBanner(150f));

        // Spread of the card fan in degrees, derived from the table width; 90 when out of asin's range
        float spread = (float) (Math.asin((width - 30f) / 700f) * 2.0 * 57.2957763671875);
        // asin is NaN once |width - 30| exceeds 700. For example, width 380 gives asin(0.5), a
        // spread of 60, so angleL is 60 and angleR is 120.
        if (Float.isNaN(spread))
            spread = 90f;
        angleL = (180f - spread) / 2f;
        angleR = (spread + 180f) / 2f;
        angleL = g.a(angleL, 50f, 90f);
        angleR = g.a(angleR, 90f, 130f);

        leftAnglePos.b(leftEdge + 20f, baseY + RAISE_BUTTON_Y);
        rightAnglePos.b(rightEdge - 20f, baseY + RAISE_BUTTON_Y);

        if (Log2.enabled) {
            Log2.logFormatted("Positions", "Angle: L=%f, R=%f", angleL, angleR);
        }
    }

}
