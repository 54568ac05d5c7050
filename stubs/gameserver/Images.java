package gameserver;

import gameserver.GameServer.Call;
import gameserver.GameServer.Reply;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * The game server stand-in's image converter (the game maker's image server, the default of the app's dynamic
 * assets repositories, {@code AssetsRepositoryDirectory}: its requests reach this port through a proxy setting):
 * {@code index.php?name=...&w=...&h=...&type=png} as DynamicAssetsRepositoryUrlFactory builds it, answered with a
 * PNG of w x h pixels that shows one plain ellipse on a clear ground, in a colour of its own for each image name. A
 * missing or bad size, or a type other than png, is answered 400.
 */
public final class Images implements GameServer.Area {

    @Override
    public void install(GameServer server) {
        server.onContext("/index.php", this::image);
    }

    private Reply image(Call call) {
        int width;
        int height;
        try {
            width = Integer.parseInt(call.query.get("w"));
            height = Integer.parseInt(call.query.get("h"));
        } catch (NumberFormatException noSize) {
            return Reply.error(400, 400, "bad size");
        }
        String name = call.query.get("name");
        if (width < 1 || height < 1 || name == null || !"png".equals(call.query.get("type"))) {
            return Reply.error(400, 400, "bad image");
        }
        int colour = 0xFF000000 | name.hashCode() * 0x9E3779B1 >>> 8;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                double dx = (x + 0.5) / width - 0.5;
                double dy = (y + 0.5) / height - 0.5;
                if (dx * dx + dy * dy <= 0.25) image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.bytes("image/png", png.toByteArray());
    }
}
