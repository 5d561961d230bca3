package vi.monitoring.nodsl.base;

/**
 * Token of ITransactionAnalyseManager, the transaction counterpart of
 * AnalyserMeasurementAutoClosable.
 */
public interface IPmonAutoClosable extends AutoCloseable
{
  /**
   * Redeclared without a checked exception, so try-with-resources needs no catch.
   */
  @Override
  void close();
}
