package org.cytarex.logmanager;

import java.io.IOException;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * @deprecated use {@link JLogger#initialized(Level, Boolean, String, String)} together with addPackageFilter()
 */
@Deprecated
public class PackageFilter {
  
  private JLogger jLogger = null;
  
  /**
   * Every instance reconfigures the static JLogger and adds its filters to the shared maps.
   */
  public PackageFilter(Map<String, Level> inputPackageList, boolean isLoggerEnabled, String logFileDirectory, String logFileName) throws IOException, IllegalArgumentException{
    // Validation runs before JLogger is touched, so invalid input leaves the existing logging
    // configuration unchanged.
    if(null == inputPackageList || null == logFileDirectory || logFileDirectory.isEmpty()){
      throw new IllegalArgumentException("Invalid input parameters found");
    }
    // initialize the logger with root level ALL
    JLogger.initialized(Level.ALL, isLoggerEnabled, logFileDirectory, logFileName);
    // then apply the package filter
    JLogger.addPackageFilter(inputPackageList);
  }

}
