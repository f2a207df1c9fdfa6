/*
 * Starts the app, logs three probe lines under two package names, and reads the log file back as
 * UTF-8. The assertions show a DEBUG line from ProductController already in the file from startup,
 * an INFO line for the product client package kept, and DEBUG lines dropped both below that
 * package's level and for a package with no level.
 */
package org.braranix.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.cytarex.logmanager.JLogger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.braranix.app11.App11Application;

/** JLogger writes the app's log file with the package levels that App11Application sets. */
@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

	@Test
	public void writesTheLogFileByPackageLevel() throws Exception {
		// The app is started before logging and before logFilePath is read.
		StartedApp.start();
		JLogger.debug("org.braranix.beonetremoteclient", "Probe", "debug below the product client's level");
		JLogger.info("org.braranix.beonetremoteclient", "Probe", "info at the product client's level");
		JLogger.debug("org.braranix.netradiodemo", "Probe", "debug of a package that has no level");

		String log = new String(Files.readAllBytes(new File(App11Application.logFilePath,
				"BeoMusicAndroidApplicationLog.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(log.contains("DEBUG [ProductController] ProductController"));
		// Two spaces follow INFO, so level names are padded to the width of "DEBUG".
		assertTrue(log.contains("INFO  [Probe] info at the product client's level"));
		assertFalse(log.contains("debug below the product client's level"));
		assertFalse(log.contains("debug of a package that has no level"));
	}
}
