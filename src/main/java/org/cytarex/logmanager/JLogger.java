package org.cytarex.logmanager;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Package filtered logging utility on top of Log4j.
 * In order to use this log utility, developer has to call the initialize function,
 * this is a single time job in the beginning of the app lifecycle
 */
public final class JLogger {
  
  /**
   * Replaced by a new configurator on every initialization call.
   */
  private static LogConfigurator logConfigurator;
  
  /** log files won't be generated if this variable is false, initial value is fine for release */
  private static boolean loggerEnabled;

  /** Maximum log file size */
  private static final long maxfileSize = 5 * 1024 * 1024;
  
  /** store package names that are defined as log filters */
  private static Set<String> packageList = new HashSet<String>();
  
  /** dynamic structure that stores the log levels defined for each package name
   * Note: each package must be defined by the developer else it is assumed that they are turned off
   * syntax: .*  add for wildcard all packages   
   */
  private static Map<String, Level> levelMap = new HashMap<String, Level>();
   
  /** only after logger initialized, one should use the log functionality */
  private static boolean isInitialized = false;
      
  /** Hide Constructor, we do not need that */
  private JLogger(){
  }
   
  /**
   * Add a a list of packages with intended LogLevels to the filter. Handle as a single data structure to increase performance 
   * @param inputPackageList maps the package names with their corresponding Log4j.Levels 
   */
  public static void addPackageFilter(Map<String, Level> inputPackageList){
    // A null or empty map is ignored.
    if(null != inputPackageList && !inputPackageList.isEmpty()){
      Set<String> keys = inputPackageList.keySet();
      // packageList keeps the keys as given, wildcard included, while levelMap stores them with
      // the wildcard stripped. For example "com.app.*" stays in packageList and becomes "com.app"
      // in levelMap.
      packageList.addAll(keys);  
      for(String packageName : keys){
        String levelKey = packageName;
        if (packageName.contains(".*")) {
          levelKey = packageName.substring(0, packageName.lastIndexOf("."));
        }
        // A key added again overwrites its earlier level.
        levelMap.put(levelKey, inputPackageList.get(packageName));
      }
    }
  }
   
  /**
   * Most of the time we need to change the log level without recompiling/redeploying the application
   * @param logLevel new value for log level to be applied for now 
   */
  public static void changeLogLevelTo(Level logLevel){
    // Replacing a value for an existing key is not a structural change, so iterating keySet while
    // calling put does not throw. Only packages already registered get the new level. Ones added
    // later use their own.
    for(String packageName : levelMap.keySet()){
      if(levelMap.containsKey(packageName)){
        levelMap.put(packageName, logLevel);  
      }
    }
  }
  
  /**
   * Debug log will be written to the log file
   * @param packageName
   * @param className
   * @param logContent
   */
  public static void debug(String packageName, String className, String logContent){
    // Both the package filter and the package's level must pass. The cheap flag checks come first.
    if(isInitialized && loggerEnabled && getPackageFilter(packageName) && isPackageLevel(packageName, Level.DEBUG)){
      Logger log = Logger.getLogger(className);
      log.debug(logContent);
    }
  }
  
  /**
   * Error log will be written to the log file
   * @param packageName package name of the calling class
   * @param className name of the calling class
   * @param logContent log entry
   */
  public static void error(String packageName, String className, String logContent){
    if(isInitialized && loggerEnabled && getPackageFilter(packageName) && isPackageLevel(packageName, Level.ERROR)){
      Logger log = Logger.getLogger(className);
      log.error(logContent);
    }
  }
  
  /**
   * Fatal log will be written to the log file
   * @param packageName
   * @param className
   * @param logContent
   */
  public static void fatal(String packageName, String className, String logContent){
    if(isInitialized && loggerEnabled && getPackageFilter(packageName) && isPackageLevel(packageName, Level.FATAL)){
      Logger log = Logger.getLogger(className);
      log.fatal(logContent);
    }
  }
  
  /**
   * filter packages so that only logs related to the package filter will be logged
   * @param packageName
   * @return true if the package name is part of the filter
   */
  private static boolean getPackageFilter(String packageName) {
    boolean result = false;
    // A null package name or an empty filter means nothing is logged.
    if(null != packageName && 0 != packageList.size()){
    	// lets assume exact package name first
    	result = packageList.contains(packageName);
    	// than check with and without wildcard
    	// a wildcard also covers the subpackages of its prefix, and ".*" covers all packages
    	result = result || null != findWildcardPrefix(packageName);
    	if(!result){
    		// Wildcard entries are stripped to their prefix and compared ignoring case, so
    		// "com.app.*" matches the package name "com.app" itself.
    		for(String entry : packageList){
    			if(entry.contains(".*")){
    				entry = entry.substring(0, entry.lastIndexOf("."));
    			}
    			if(packageName.equalsIgnoreCase(entry)){
    				result = true;
    				break;
    			}
    		}
    	}

    }
    return result;
  }

   
  /**
   * @param packageName package name to look up
   * @return the longest registered wildcard prefix covering a subpackage of it, "" for ".*", else null
   */
  private static String findWildcardPrefix(String packageName) {
    String best = null;
    for(String entry : packageList){
      if(entry.contains(".*")){
        String prefix = entry.substring(0, entry.lastIndexOf("."));
        if((prefix.isEmpty() || packageName.regionMatches(true, 0, prefix + ".", 0, prefix.length() + 1))
            && levelMap.containsKey(prefix) && (null == best || prefix.length() > best.length())){
          best = prefix;
        }
      }
    }
    return best;
  }

  /**
   * Information log will be written to the log file
   * @param packageName package name of the calling class
   * @param className name of the calling class
   * @param logContent log entry
   */
  public static void info(String packageName, String className, String logContent){
    if(isInitialized && loggerEnabled && getPackageFilter(packageName) && isPackageLevel(packageName, Level.INFO)){
      Logger log = Logger.getLogger(className);
      log.info(logContent);
    }
  }
  
  /**
   * Public accessible initialization method for the LogUtil
   * Logs get all's root level assigned and one and only one log file get's created 
   * @param logLevel initialization log level
   * @param isLoggerEnabled true enables the debugging/filtering capabilities of the util
   * @param logFileDirectory main directory of the log files
   * @param logFileName name of the log file
   * @exception IOException if the directory where to log cannot be specified
   * @exception IllegalArgumentException if the input parameters are NULL or empty
   */
  public static void initialized(Level logLevel, Boolean isLoggerEnabled, String logFileDirectory, String logFileName) throws IOException, IllegalArgumentException {
    // Defaults to writing to the log file.
    initialized(logLevel, isLoggerEnabled, logFileDirectory, logFileName, true);
  }
  
  /**
   * Public accessible initialization method for the LogUtil file or console appender
   * Logs get all's root level assigned and one and only one log file get's created (if the append to file is true)
   * @param logLevel initialization log level
   * @param isLoggerEnabled true enables the debugging/filtering capabilities of the util
   * @param logFileDirectory main directory of the log files
   * @param logFileName name of the log file
   * @param appendToFile true redirect the log output to file, otherwise to console appender 
   * @exception IOException if the directory where to log cannot be specified
   * @exception IllegalArgumentException if the input parameters are NULL or empty
   */
  public static void initialized(Level logLevel, Boolean isLoggerEnabled, String logFileDirectory, String logFileName, boolean appendToFile) throws IOException, IllegalArgumentException {
    // check if the input parameters are valid
    if(null == logLevel || null == logFileDirectory || logFileDirectory.isEmpty()){
      // Validation happens before any static state changes, so a rejected call leaves a prior
      // configuration in place. A null isLoggerEnabled throws NullPointerException when unboxed
      // into loggerEnabled.
      throw new IllegalArgumentException("invalid input parameters found ");
    }
    // assign logger enabled
    loggerEnabled = isLoggerEnabled;
    // check if the input parameters are valid
    if(null == logLevel || null == logFileDirectory || logFileDirectory.isEmpty()){
      throw new IllegalArgumentException("invalid input parameters found ");
    }
    logConfigurator = new LogConfigurator();
    logConfigurator.setUseFileAppender(appendToFile);
    // Directory and file name are joined with the platform separator.
    logConfigurator.setFileName(logFileDirectory + File.separator
    						+ logFileName);
    logConfigurator.setRootLevel(logLevel);
    // Pattern: date, level padded to 5 characters, last two components of the logger name,
    // message, newline.
    logConfigurator.setFilePattern("%d %-5p [%c{2}] %m%n");
    // 5 * 1024 * 1024 = 5,242,880 bytes per file before rolling over.
    logConfigurator.setMaxFileSize(maxfileSize);
    logConfigurator.setImmediateFlush(true);
    // Up to 3 rolled-over backup files are kept.
    logConfigurator.setMaxBackupSize(3);
    // isInitialized is set only after configure returns, so if configure throws on the first call,
    // logging stays off.
    logConfigurator.configure();
    // now logger is initialized
    isInitialized = true;
  }
  
  /** @return whether or not JLogger is initialized */
  public static boolean isInitialized() {
	  return isInitialized;
  }
  
  /**
   * Checks whether the passed level is enabled by the log level defined for the passed package name
   * This check will be performed if the package name exists in the package filter  
   * @param packageName
   * @param checkLevel
   * @return true if checkLevel is greater or equal to the package's level
   */
  private static boolean isPackageLevel(String packageName, Level checkLevel){
    boolean result = false;
    // The exact name is looked up first, then the longest wildcard prefix covering it. For example,
    // with WARN registered, ERROR passes (ERROR >= WARN) and DEBUG does not.
    String levelKey = levelMap.containsKey(packageName) ? packageName : findWildcardPrefix(packageName);
    if(null != levelMap && null != levelKey){
      Level check = levelMap.get(levelKey);
      // A package mapped to a null level logs nothing.
      if( null != check && checkLevel.isGreaterOrEqual(check)){
    	result = true;
      }
    }
    return result;
  }

  /**
   * 
   * Util to write stack trace of Throwables to the logfile
   * 
   * @param packageName
   * @param className
   * @param message
   * @param t
   */
  public static void logException(String packageName, String className, String message, Throwable t) {
	// Stack traces are gated on the ERROR level, the same as error().
	if (isInitialized && loggerEnabled && getPackageFilter(packageName) && isPackageLevel(packageName, Level.ERROR)) {
	    Logger log = Logger.getLogger(className);
	    log.error(message, t);
	}
  }
  
  /**
   * Remove a package from the filter inputPackageList
   * @param inputPackageList package name to be removed from the filter 
   */
  public static void removePackageFilter(Map<String, Level> inputPackageList){
    if(null != inputPackageList && !inputPackageList.isEmpty()){
      Set<String> keys = inputPackageList.keySet();
      for(String packageName : keys){
    	// Wildcard keys are stripped the same way they were when added.
    	if(packageName.contains(".*")){
    		packageName = packageName.substring(0, packageName.lastIndexOf("."));
    	}
        // Only the level entry is removed, and packageList still holds the name. With no level
        // entry, isPackageLevel returns false, so nothing is logged for that package.
        if(levelMap.containsKey(packageName)){
          levelMap.remove(packageName);
        }
      }
    }
  }
   
  
  /**
   * Trace log will be written to the log file
   * @param packageName
   * @param className
   * @param logContent
   */
  public static void trace(String packageName, String className, String logContent){
    if(isInitialized && loggerEnabled && getPackageFilter(packageName) && isPackageLevel(packageName, Level.TRACE)){
      Logger log = Logger.getLogger(className);
      log.trace(logContent);
    }
  }

   /**
   *
   * Warning log will be written to the log file
   * @param packageName
   * @param className
   * @param logContent
   */
  public static void warn(String packageName, String className, String logContent){
    if(isInitialized && loggerEnabled && getPackageFilter(packageName) && isPackageLevel(packageName, Level.WARN)){
      Logger log = Logger.getLogger(className);
      log.warn(logContent);
    }
  }

}
