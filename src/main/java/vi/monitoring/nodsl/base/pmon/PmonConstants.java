package vi.monitoring.nodsl.base.pmon;

import java.util.ArrayList;
import java.util.List;

import vi.annotations.nodsl.base.DTO;

@DTO
public class PmonConstants {

    public static final String ID = "PMON";
    
    public static final String MEASUREMENT = "PMONMeasurement";
    public static final String SIZE = "PMONSize";
    public static final String SAMPLE = "PMONSamplingPoint";
    public static final String EXTRA = "PMONExtra";
    public static final String DURATION = "PMONDuration";
    
    public static final String DB_ROWS = "Database Rows";
    
    public static final String MODEL_CACHE_TYPE = "ModelCache type";
    public static final String MODEL_CACHE_TYPE_MINIMAL = "minimal";
    public static final String MODEL_CACHE_TYPE_COMPLETE = "complete";
        
    public static final String MODEL_NAME = "Model";
    public static final String MODEL_LATEST_VERSION = "latestVersion";
    
    public static final String MODEL_SIZE = "ArtifactCountFullModel";
    public static final String SCOPE_SIZE = "ArtifactCountScope";
    
    public static final String WAIT_TIME = "WaitTime";
    
    /**
     * These units match the PmonAnalyserData fields, with duration in milliseconds and size in
     * bytes.
     */
    public static final String DURATION_UNIT = "ms";
    public static final String SIZE_UNIT = "byte";
    public static final String NUMBER_OF_FILES = "No of files";
    
    public static final String BANDWIDTH = "Bandwith";
    public static final String BANDWIDTH_UNIT = "MB/s";
    public static final String DETAILED_THROUGHPUT_INFOS = "Throughput info";
    public static final String USER = "User";
    
    /**
     * These are the measurement categories that sampling points reference and that
     * getSamplingPoints filters by.
     */
    @DTO
    public static enum Operation {
    	M1,
    	M2, 
    	M3, 
    	M4, 
    	M5, 
    	M6, 
    	M7,
    	M8
    }
    
    /**
     * Each constant belongs to exactly one Operation, and declaration order here fixes the order
     * getSamplingPoints returns.
     */
    @DTO
    public static enum SamplingPoint {
    	// M1 measured operations
    	COMPUTE_CLIENT_UPDATE( Operation.M1, "Client Model Merge", false ), // Compute on Client M1

    	// M2 measured operations
    	IO_CLIENT_WRITE( Operation.M2, "Client Write Cache", false ), // I/O on Client M2
    	
        // M3 measured operations
        THROUGHPUT_CLIENT_MIDDLETIER_ADMIN( Operation.M3, "Client Init Load Administration", false ), // Throughput Client <-> MiddleTier M3
        THROUGHPUT_CLIENT_MIDDLETIER_UPDATE( Operation.M3, "Update Delta", false ), // Throughput Client <-> MiddleTier M3
        THROUGHPUT_CLIENT_MIDDLETIER_SCOPE( Operation.M3, "Scope Transmission to Client", true ), // Throughput MiddleTier <-> Client M3
        THROUGHPUT_CLIENT_MIDDLETIER_COMMIT( Operation.M3, "Commit Delta", false ), // Throughput Client <-> MiddleTier M3
	    
        // M4 measured operations
        COMPUTE_MIDDLETIER_MERGE_DELTA( Operation.M4, "Server Merge Commit Delta", false ), // Compute on MiddleTier M4
        COMPUTE_MIDDLETIER_CALC_SCOPE_AUTH_REUSE( Operation.M4, "Server Calc Scope/Authority/Reuses", false ), // Compute on MiddleTier M4 Scope Calculation
        COMPUTE_MIDDLETIER_CALC_DELTA( Operation.M4, "Server Calc Update Delta Subset", false ), // Compute on MiddleTier M4 Delta Calculation
        COMPUTE_MIDDLETIER_COMMIT_TIMESLICE( Operation.M4, "Server commit changes in time slice", false ), // Compute on MiddleTier M4 Commit Timeslice
        
        // M5 measured operations
        IO_MIDDLETIER( Operation.M5, "Server Write Cache", false ), // IO on MiddleTier M5
	    	    
	    // M6 measured operations
        THROUGHPUT_MIDDLETIER_DB_READ_DELTA( Operation.M6, "Server Read Delta from DB", false ), // Throughput MiddleTier <-> DB M6
        
	    // M7 measured operations
        COMPUTE_ID_DB_READ_DELTA( Operation.M7, "Server Read Delta from DB", false ), // Compute on ID DB M7
        COMPUTE_ID_DB_ON_COMMIT( Operation.M7, "Server Perform On-Commit Checks", false ), // Compute on ID DB M7 On-Commit Checks
        COMPUTE_ID_DB_WRITE_DELTA( Operation.M7, "Server write into DB", false ),
        
	    // M8 measured operations
        THROUGHPUT_MIDDLETIER_SVN_READ( Operation.M8, "Server read SVN files", false ), // Throughput MiddleTier <-> Version repository M8
        THROUGHPUT_MIDDLETIER_SVN_WRITE( Operation.M8, "Server write SVN files", false ); // Throughput MiddleTier <-> Version repository M8

        /** text representation */
        private String _friendlyName;
        private Operation _operation;
        /**
         * Only the scope transmission point sets this to true.
         */
        private final boolean _addToServerLog;

        /**
         * All three values are set once per constant here and are not reassigned anywhere in this
         * enum.
         */
        SamplingPoint(Operation operation, String friendlyName, boolean addToServerLog) {
            this._operation = operation;
            this._friendlyName = friendlyName;
            this._addToServerLog = addToServerLog;
        }

        @Override
        public String toString() {
            // Prefixing the operation keeps entries apart where friendly names repeat: the two DB
            // read-delta points print as "M6: Server Read Delta from DB" and "M7: Server Read
            // Delta from DB".
            return _operation + ": " + this._friendlyName;
        }
        
        public Operation getOperation() {
        	return _operation;
        }
        
        public String getFriendlyName() {
            return this._friendlyName;
        }
        
        public boolean addToServerlog() {
        	return _addToServerLog;
        }
    }
    
    /**
     * Builds a new list on each call, in declaration order; for example, M4 yields its four
     * compute points. A null or unmatched operation yields an empty list, and callers may change
     * the result without affecting others.
     */
    public static List<SamplingPoint> getSamplingPoints(final Operation operation) {
    	final List<SamplingPoint> samplingPoints = new ArrayList<>();
    	for (SamplingPoint sp : SamplingPoint.values()) {
    		if(sp.getOperation() == operation) {
    			samplingPoints.add(sp);
    		}
    	}
    	return samplingPoints;
    }
}
