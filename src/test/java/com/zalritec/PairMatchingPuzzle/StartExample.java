package com.zalritec.PairMatchingPuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Not a test: the README's start command runs it. Robolectric hosts the game: MainActivity starts,
 * runs a while, Play is tapped, and both screens are written to target/screenshots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample extends AppRun {

  @Test
  public void startAndPlay() throws IOException {
    start();
    run(3000);
    screenshot("home");
    play();
    run(1500);
    screenshot("game");
  }

  private void screenshot(String name) throws IOException {
    View screen = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    new java.io.File("target/screenshots").mkdirs();
    try (FileOutputStream out = new FileOutputStream("target/screenshots/" + name + ".png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/screenshots/" + name + ".png");
  }
}
