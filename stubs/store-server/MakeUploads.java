// Makes the stand-in store's pictures (src/stubs/uploads/): for each /uploads/ file that store.json names, one solid
// colour of its own at the size the app shows it (products 1:1, posts and lookbooks 16:9, categories and app icons
// square). Run from stubs/store-server: java MakeUploads.java
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class MakeUploads {
    public static void main(String[] args) throws Exception {
        Set<String> names = new LinkedHashSet<>();
        Matcher m = Pattern.compile("\"/uploads/([^\"]+)\"").matcher(Files.readString(Path.of("src/stubs/store.json")));
        while (m.find()) names.add(m.group(1));
        int i = 0;
        for (String name : names) {
            int w = name.startsWith("app-") ? 192 : name.startsWith("cat-") ? 400 : 600;
            int h = name.startsWith("post-") || name.startsWith("look-") ? w * 9 / 16 : w;
            // hues a golden-ratio step apart, light enough for dark text beside or over them
            Color c = Color.getHSBColor((i++ * 0.618f) % 1f, 0.45f, 0.9f);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) image.setRGB(x, y, c.getRGB());
            ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", new File("src/stubs/uploads/" + name));
        }
    }
}
