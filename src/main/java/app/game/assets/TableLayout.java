/*
 * Computes the on-screen anchor points for a card table from the visible bounds and the banner
 * height. setBounds stores the edges and derives the center, a horizontal scale (width / 450) and
 * a banner ratio (bannerHeight / 800). It then calls layoutPositions, which overwrites the shared
 * public Vector2 fields in place rather than replacing them, so anyone holding INSTANCE or one of
 * its vectors sees the new values. bannerHeight must be set before setBounds, because baseY and
 * bannerRatio read it there, and every position stays zero until setBounds has run once.
 */
package app.game.assets;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import app.core.Logger;

public class TableLayout {

    /** Constants **/

    public static final float CARD_GAP = 50f;
    private static final float RAISE_BUTTON_Y = 155f;

    /** Members **/

    public static final TableLayout INSTANCE = new TableLayout();
    protected float width, scaleX, bannerRatio;
    public float topEdge, rightEdge, baseY, leftEdge, centerX, centerY;
    public float bannerHeight = 0f;

    public Vector2 centerPos = new Vector2(), pilePos = new Vector2();
    public Vector2 topHandPos = new Vector2(), rightHandPos = new Vector2(), bottomHandPos = new Vector2(), leftHandPos = new Vector2();
    public Vector2 northPos = new Vector2(), northCardPos = new Vector2(), eastPos = new Vector2(), eastCardPos = new Vector2();
    public Vector2 southPos = new Vector2(), southCardPos = new Vector2(), westPos = new Vector2(), westCardPos = new Vector2(), dealerPos = new Vector2();
    public float angleL = 50f, angleR = 130f;
    public Vector2 leftAnglePos = new Vector2(), rightAnglePos = new Vector2();
    public Vector2 lowerLeftPos = new Vector2(), upperRightPos = new Vector2(), upperLeftPos = new Vector2(), lowerRightPos = new Vector2();
    public Vector2 topRightPos = new Vector2(), topLeftPos = new Vector2(), topRightScorePos = new Vector2(), topLeftScorePos = new Vector2();

    public void setBounds(float leftEdge, float topEdge, float rightEdge, float bottomEdge) {
        this.width = rightEdge - leftEdge;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        // Anchors are measured from the top of the banner, so baseY is the bottom edge lifted by
        // bannerHeight.
        this.baseY = bottomEdge + bannerHeight;
        this.leftEdge = leftEdge;

        this.centerX = (leftEdge + rightEdge) / 2f;
        this.centerY = (topEdge + bottomEdge) / 2f;

        scaleX = width / 450f;
        // For example, a 80 banner gives a ratio of 0.1, and no banner gives 0, which leaves
        // lerpByBanner values unchanged.
        bannerRatio = bannerHeight / 800f;

        if (Logger.enabled) {
            Logger.infof("Positions", "ScaleX = %f, BannerRatio = %f", scaleX, bannerRatio);
            Logger.infof("Positions", "topEdge = %f, bottomEdge = %f, leftEdge = %f, rightEdge = %f", topEdge, bottomEdge, leftEdge, rightEdge);
        }

        layoutPositions();
    }

    /**
     * Blends a base offset toward 1 by bannerRatio: at ratio 0.1, 475 becomes 475 * 0.9 + 0.1 =
     * 427.6, and at ratio 1 every offset collapses to 1.
     */
    private float lerpByBanner(float lowest) {
        return lowest * (1f - bannerRatio) + bannerRatio;
    }


    private void layoutPositions() {
        topHandPos.set(centerX, topEdge - CARD_GAP);
        rightHandPos.set(rightEdge - CARD_GAP, baseY + lerpByBanner(475f));
        leftHandPos.set(leftEdge + CARD_GAP, baseY + lerpByBanner(475f));

        bottomHandPos.set(centerX, baseY + 22.5f);
        // The four seat card positions lie outside the bounds, 90 above the top, 90 below the
        // bottom edge (baseY minus bannerHeight), and 60 beyond each side, so cards enter from off
        // the table.
        northCardPos.set(centerX, topEdge + 90f);

        northPos.set(centerX, baseY + lerpByBanner(558f));
        eastPos.set(centerX + 58.5f, baseY + lerpByBanner(475f));
        eastCardPos.set(rightEdge + 60f, eastPos.y);
        southPos.set(centerX, baseY + lerpByBanner(392f));
        southCardPos.set(centerX, baseY - bannerHeight - 90f);
        westPos.set(centerX - 58.5f, baseY + lerpByBanner(475f));
        westCardPos.set(leftEdge - 60f, westPos.y);

        upperLeftPos.set(leftEdge + 45f, baseY + lerpByBanner(640f));
        upperRightPos.set(rightEdge - 45f, baseY + lerpByBanner(640f));
        lowerRightPos.set(rightEdge - 45f, baseY + lerpByBanner(640f - 345f));
        lowerLeftPos.set(leftEdge + 48f, baseY + lerpByBanner(640f - 345f));

        topLeftPos.set(leftEdge + 68.75f, topEdge - lerpByBanner(34f));
        topLeftScorePos.set(leftEdge + 68.75f, topEdge - lerpByBanner(73f));
        topRightPos.set(rightEdge - 68.75f, topEdge - lerpByBanner(34f));
        topRightScorePos.set(rightEdge - 68.75f, topEdge - lerpByBanner(73f));

        // Reads eastPos.y, so it must stay after eastPos is set above.
        pilePos.set(centerX, eastPos.y);
        centerPos.set(centerX, centerY + bannerHeight);
        dealerPos.set(centerX, baseY - lerpByBanner(150f));

        // Spread of the card fan in degrees, derived from the table width; 90 when out of asin's range
        float spread = (float) (Math.asin((width - 30f) / 700f) * 2.0 * 57.2957763671875);
        // The asin argument exceeds 1 once width is over 730, which yields NaN and falls back to a
        // 90 degree spread.
        if (Float.isNaN(spread))
            spread = 90f;
        // For width 380: (380 - 30) / 700 = 0.5, asin gives 30 degrees, spread 60, so angleL = 60
        // and angleR = 120.
        angleL = (180f - spread) / 2f;
        angleR = (spread + 180f) / 2f;
        // The clamps keep angleL in 50..90 and angleR in 90..130; the NaN fallback of 90 would
        // give 45 and 135, which clamp to 50 and 130.
        angleL = MathUtils.clamp(angleL, 50f, 90f);
        angleR = MathUtils.clamp(angleR, 90f, 130f);

        leftAnglePos.set(leftEdge + 20f, baseY + RAISE_BUTTON_Y);
        rightAnglePos.set(rightEdge - 20f, baseY + RAISE_BUTTON_Y);

        if (Logger.enabled) {
            Logger.infof("Positions", "Angle: L=%f, R=%f", angleL, angleR);
        }
    }

}
