package magic.movement.x_rayclothscannerprank;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.TemporaryFolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test data for the backend stand-in, and waiting for work that other threads post to the main
 * thread.
 */
public class Backend {

    /** The backend stand-in serving a fresh data folder for each test. */
    public static class Server extends TemporaryFolder {
        private HttpServer server;

        @Override
        protected void before() throws Throwable {
            super.before();
            server = BackendServer.start(getRoot());
        }

        @Override
        protected void after() {
            server.stop(0);
            super.after();
        }
    }

    public static File write(File folder, String path, String text) throws IOException {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    /** A noisy PNG, so that even a small one is larger than 1 KB. */
    public static File writeImage(File file, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(size);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Runs the main looper for half a second, for work that should not happen. */
    public static void settle() throws Exception {
        for (int n = 0; n < 10; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        for (int n = 0; n < 200; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
