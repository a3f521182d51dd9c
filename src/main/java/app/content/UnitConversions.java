/*
 * Converts dp sizes, sp text units and dp values to pixels through a ScreenDensity, and names two
 * result codes.
 */
package app.content;

import geometry.Sizes;
import mathutil.Rounding;
import sizing.SizePacking;
import unit.DpSizes;
import unit.ScreenDensity;
import unit.TextUnitTypes;
import unit.TextUnits;

public final class UnitConversions {
    /**
     * An unspecified dp size passes through as the unspecified packed size; otherwise width and
     * height are converted separately and packed into one long.
     */
    public static long toPackedSize(ScreenDensity density, long size) {
        if (size != DpSizes.UNSPECIFIED) {
            return SizePacking.pack(density.dpToPx(DpSizes.width(size)), density.dpToPx(DpSizes.height(size)));
        }
        return Sizes.UNSPECIFIED;
    }

    /**
     * Only the unit type the message calls Sp passes; example: 14 sp at font scale 1.5 and density
     * 2 gives 14 × 1.5 × 2 = 42 px.
     */
    public static float spToPx(ScreenDensity density, long textUnit) {
        if (!TextUnitTypes.equal(TextUnits.typeOf(textUnit), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px".toString());
        }
        return TextUnits.valueOf(textUnit) * density.getFontScale() * density.getDensity();
    }

    public static int toPxInt(ScreenDensity density, float dp) {
        float px = density.dpToPx(dp);
        // Infinite sizes are clamped to the largest int
        if (Float.isInfinite(px)) {
            return Integer.MAX_VALUE;
        }
        return Rounding.roundToInt(px);
    }

    /**
     * Codes other than 1 and 2 give the text "null".
     */
    public static String resultName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "ACTION_WITH_ABORT";
        }
        return "null";
    }
}
