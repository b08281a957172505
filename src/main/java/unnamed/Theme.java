/*
 * Holds shared UI constants: fonts, the text colour, a 320 by 480 window size and a table of
 * look-and-feel choices that is filled once when the class loads.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.UIManager;

public final class Theme {
    /**
     * Maps a display name to a look-and-feel class name. LinkedHashMap keeps the insertion order
     * of the static block, so callers iterating it see System first and Synth White Vision last.
     * The map uses raw types, so keys and values come out as Object and need casts.
     */
    public static final Map lookAndFeels = new LinkedHashMap();
    public static final Color textColor = Color.BLACK;
    public static final Font titleFont = new Font("SansSerif", Font.BOLD, 14);
    public static final Font buttonFont = new Font("SansSerif", Font.BOLD, 14);
    public static final Font smallItalicFont = new Font("SansSerif", Font.ITALIC, 10);
    public static final Font headerFont = new Font("SansSerif", Font.BOLD, 16);
    public static final Dimension windowSize = new Dimension(320, 480);
    static {
        lookAndFeels.put("System", UIManager.getSystemLookAndFeelClassName());
        lookAndFeels.put("Cross-platform", UIManager.getCrossPlatformLookAndFeelClassName());
        lookAndFeels.put("Nimbus", "javax.swing.plaf.nimbus.NimbusLookAndFeel");
        lookAndFeels.put("Synth Standard", "de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
        lookAndFeels.put("Synth Black Eye", "de.javasoft.plaf.synthetica.SyntheticaBlackEyeLookAndFeel");
        lookAndFeels.put("Synth Black Moon", "de.javasoft.plaf.synthetica.SyntheticaBlackMoonLookAndFeel");
        lookAndFeels.put("Synth Black Star", "de.javasoft.plaf.synthetica.SyntheticaBlackStarLookAndFeel");
        lookAndFeels.put("Synth Blue Ice", "de.javasoft.plaf.synthetica.SyntheticaBlueIceLookAndFeel");
        lookAndFeels.put("Synth Blue Moon", "de.javasoft.plaf.synthetica.SyntheticaBlueMoonLookAndFeel");
        lookAndFeels.put("Synth Blue Steel", "de.javasoft.plaf.synthetica.SyntheticaBlueSteelLookAndFeel");
        lookAndFeels.put("Synth Green Dream", "de.javasoft.plaf.synthetica.SyntheticaGreenDreamLookAndFeel");
        lookAndFeels.put("Synth Mauve Metallic", "de.javasoft.plaf.synthetica.SyntheticaMauveMetallicLookAndFeel");
        lookAndFeels.put("Synth Orange Metallic", "de.javasoft.plaf.synthetica.SyntheticaOrangeMetallicLookAndFeel");
        lookAndFeels.put("Synth Silver Moon", "de.javasoft.plaf.synthetica.SyntheticaSilverMoonLookAndFeel");
        lookAndFeels.put("Synth Simple2D", "de.javasoft.plaf.synthetica.SyntheticaSimple2DLookAndFeel");
        lookAndFeels.put("Synth Sky Metallic", "de.javasoft.plaf.synthetica.SyntheticaSkyMetallicLookAndFeel");
        lookAndFeels.put("Synth White Vision", "de.javasoft.plaf.synthetica.SyntheticaWhiteVisionLookAndFeel");
    }
}
