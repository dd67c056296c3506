package me.dortaro.tanks.desktop;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import me.dortaro.tanks.BuildConfig;
import me.dortaro.tanks.utility.PlatformCallback;
import me.dortaro.tanks.utility.UseJsonTokens;

/**
 * Stand-in for the phone's camera scan and share sheet: the "scan" reads a token file, and shared
 * results are printed on standard output.
 */
public class DesktopPlatform implements PlatformCallback {
    private final String tokenFile;

    /**
     * tokenFile may be null: every scan then finds no tokens.
     */
    public DesktopPlatform(String tokenFile) {
        this.tokenFile = tokenFile;
    }

    @Override
    public boolean hasShareResults() {
        return true;
    }

    @Override
    public void shareResults(String text) {
        System.out.println(text);
    }

    /**
     * Reads the file afresh at each press, so it can be edited while the game runs.
     */
    @Override
    public void startCameraActivity(UseJsonTokens useJsonTokens) {
        String tokens = null;
        if (tokenFile != null) {
            try {
                tokens = new String(Files.readAllBytes(Paths.get(tokenFile)), StandardCharsets.UTF_8);
            } catch (IOException e) {
                tokens = null;
            }
        }
        useJsonTokens.these(tokens);
    }

    @Override
    public String getGameVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
