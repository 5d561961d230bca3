/*
 * String keys under which monitoring values are stored and read, plus labels and ids for grouping
 * them; in the shown code only START, STOP and DURATION_SERVER are used, by
 * GlobalAnalyserSamplingPoint, whose timers build their map keys by appending the suffixes here to
 * a base key.
 */
package vi.monitoring.nodsl.base;

public class AnalyseConstants
{

  /**
   * Suffixes appended to a timer's base key: startTimer writes under key+START and stopTimer under
   * key+STOP, while the bare key holds the duration, so changing a suffix changes every derived
   * key at once.
   */
  public static final String START = "Start";
  public static final String STOP = "Stop";

  /**
   * Base key of the server timer: getStartTime reads 'durationStart', getDuration reads
   * 'duration', and getStopTime adds them, e.g. 1000 + 250 = 1250.
   */
  public static final String DURATION_SERVER = "duration";
  // server times
  public static final String SERVER_START = DURATION_SERVER + START;
  /**
   * The entry that stopTimer(DURATION_SERVER) writes.
   */
  public static final String SERVER_STOP = DURATION_SERVER + STOP;
  /**
   * No Start/Stop constants are derived for this key; run through the timer methods it would give
   * 'clientDurationStart' and 'clientDurationStop'.
   */
  public static final String DURATION_CLIENT = "clientDuration";

  // client times
  public static final String DURATION_SVN = "svnDuration";

  public static final String FACADE_TIME = "facadeTime";

  public static final String FACADE_INTERNAL_TIME = "facadeInternalTime";

  public static final String QUEUE_TIME = "queueTime";

  public static final String EXECUTION_TIME = "executionTime";

  public static final String INNER_EXECUTION_TIME = "innerExecutionTime";

  public static final String UPDATE_SERVER_TIME = "updateServerModelTime";

  /**
   * Nothing here fixes the type of the value stored under a key, so reading with getValueSafely
   * and a default copes with absent or differently typed entries.
   */
  public static final String UPDATE_TO = "to";
  public static final String UPDATE_FROM = "from";
  public static final String UPDATE_DELTA_SIZE = "deltaSize";
  public static final String UPDATE_ADDED_OBJECTS = "createdObjectSize";
  public static final String UPDATE_CHANGED_OBJECTS = "changedObjectSize";
  public static final String UPDATE_DELETED_OBJECTS = "deletedObjectSize";
  public static final String UPDATE_CREATED_RELATIONS = "createdRelationsObjectSize";
  public static final String UPDATE_DELETED_RELATIONS = "deletedRelationsSize";
  public static final String UPDATE_CHANGED_UUIDS = "changedUuidsSize";
  public static final String UPDATE_ATTRIBUTES = "attributesSize";
  public static final String UPDATE_TIME_IN_DB = "updateTimeInDb";
  public static final String UPDATE_TIME_CREATE_DELTA = "createDelta";

  /**
   * addValue accumulates counters under keys like these, starting from zero when the key is absent
   * or holds another numeric type.
   */
  public static final String LOAD_OBJECTS_SIZE = "artifactCount";
  public static final String COMMIT_CHECKIN_COUNT = "checkInCount";
  public static final String LOCK_COUNT = "lockCount";
  public static final String COMMIT_CLIENT_DELTA_SIZE = "commitDeltaSize";
  public static final String COMMIT_DIFFERENCE_VALUES = "differenceValues";
  public static final String COMMIT_MERGE = "commitMerge";
  public static final String COMMIT_SQL = "commitSql";
  public static final String COMMIT_LISTENERS = "commitListeners";
  public static final String UPDATE_CLIENT = "updateClient";
  public static final String FILES_MODEL_TO_FILESSYSTEM = "modelToFileSystem";
  public static final String SVN_CREATE_WORKING_COPY = "createWorkingCopy";

  /**
   * defines the remote call time
   */
  public final static String REMOTE_CALL = "remoteCall";
  public final static String UPDATE_CLIENT_MERGE_DELTA = "updateClientMergeDelta";
  public final static String OPERATION_EXECUTION = "operationExecution";
  public final static String START_TRANSACTION_TIME = "startTransaction";
  public final static String UPDATE_FROM_CACHE = "getUpdateFromCache";
  public final static String UPDATE_FILL_CACHE = "fillUpdateCache";

  // Transaction Analyse Keys

  public static final String ACCOUNT_NAME = "accountName";

  public static final String TRANSACTION_NAME = "transactionName";

  public static final String TRANSACTION_TYPE = "transactionType";

  public static final String DOMAIN_NAME = "domainName";

  public static final String UPDATE_DIFFERENCE_VALUES = "updateDifference";

  public static final String WRITE_TRANSACTION_PERSIST = "persistDB";

  public static final String DYNAMIC_LOAD_VALUE_DATA_SIZE = "dataSize";

  public static final String ANALYZE_SCOPE_ACTIVATION_TIME = "scopeActivationTime";

  public static final String SAVE_DELTA = "saveDelta";

  /**
   * The three sampling-point labels pair by suffix with O1, O2 and O3: general, server and client.
   */
  public static final String ID = "GLOBAL";
  public static final String SAMPLING_POINT_GENERAL = "General values";
  public static final String SAMPLING_POINT_SERVER = "Server times";
  public static final String SAMPLING_POINT_CLIENT = "Client times";
  public static final String OPERATION_NAME_GENERAL = "O1";
  public static final String OPERATION_NAME_SERVER = "O2";
  public static final String OPERATION_NAME_CLIENT = "O3";
}
