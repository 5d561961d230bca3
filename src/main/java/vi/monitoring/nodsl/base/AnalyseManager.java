/*
 * Gives each thread its own Analyser for a block of work, opened by execWithRegisteredAnalyser and
 * ended by closing the returned token. Opening creates the analyser and seeds its account and
 * domain from the manager-wide current user and domain. It then remembers any analyser already
 * registered on the thread and starts the server duration timer. Closing stops that timer,
 * restores the remembered analyser so blocks can nest, and logs the formatted data when a
 * formatter was given. getAnalyser and hasAnalyser read the thread's registration, and getAnalyser
 * falls back to the dummy analyser.
 */
package vi.monitoring.nodsl.base;

import java.util.logging.Logger;

import vi.monitoring.nodsl.base.format.IAnalyserFormatter;

/**
 * Registers one Analyser per thread for a block of work. Its "duration" timer runs from
 * registration to the token's close, which unregisters it again and logs the data through the
 * formatter handed in, if any. When disabled, the tokens and the analyser are the dummies.
 */
public class AnalyseManager implements IAnalyseManager
{
  private static final Logger LOGGER = Logger.getLogger( AnalyseManager.class.getName() );

  private final boolean _enabled;
  /**
   * Per-thread registration, so blocks running on different threads never see each other's
   * analyser.
   */
  private final ThreadLocal<Analyser> _registeredAnalyser = new ThreadLocal<>();
  /**
   * Shared by all threads and read only when a block opens, so a change reaches later blocks, not
   * one already running.
   */
  private volatile String _currentUser;
  private volatile String _currentDomain;

  public AnalyseManager( boolean enabled )
  {
    _enabled = enabled;
  }

  @Override
  public boolean isEnabled()
  {
    return _enabled;
  }

  @Override
  public AnalyserMeasurementAutoClosable execWithRegisteredAnalyser()
  {
    return execWithRegisteredAnalyser( null, null );
  }

  @Override
  public AnalyserMeasurementAutoClosable execWithRegisteredAnalyser( String id )
  {
    return execWithRegisteredAnalyser( null, id );
  }

  @Override
  public AnalyserMeasurementAutoClosable execWithRegisteredAnalyser( final IAnalyserFormatter output, String id )
  {
    if ( !_enabled )
    {
      return DummyAnalyserMeasurementAutoClosable.INSTANCE;
    }
    final Analyser analyser = new Analyser();
    analyser.setId( id );
    final GlobalAnalyserSamplingPoint global = analyser.getGlobalSamplingPoint();
    if ( _currentUser != null )
    {
      global.setValue( AnalyseConstants.ACCOUNT_NAME, _currentUser );
    }
    if ( _currentDomain != null )
    {
      global.setValue( AnalyseConstants.DOMAIN_NAME, _currentDomain );
    }
    // Kept so close can put it back; a nested block thus returns the outer analyser to the thread
    // instead of clearing it, and an outermost block restores null.
    final Analyser previous = _registeredAnalyser.get();
    _registeredAnalyser.set( analyser );
    global.startTimer( AnalyseConstants.DURATION_SERVER );
    return new AnalyserMeasurementAutoClosable()
    {
      @Override
      public void close()
      {
        // The timer stops before the registration is restored and the data formatted, so the
        // logged data already holds the duration.
        global.stopTimer( AnalyseConstants.DURATION_SERVER );
        _registeredAnalyser.set( previous );
        if ( output != null )
        {
          // Formatting happens only with a formatter; the id-only and no-argument overloads pass
          // null and log nothing.
          LOGGER.info( output.format( analyser.getData() ) );
        }
      }

      @Override
      public IAnalyser getAnalyser()
      {
        return analyser;
      }
    };
  }

  @Override
  public IAnalyser getAnalyser()
  {
    Analyser analyser = _registeredAnalyser.get();
    return analyser != null ? analyser : DummyAnalyser.INSTANCE;
  }

  @Override
  public boolean hasAnalyser()
  {
    return _registeredAnalyser.get() != null;
  }

  @Override
  public void setCurrentUser( String user )
  {
    _currentUser = user;
  }

  @Override
  public void setCurrentDomain( String domain )
  {
    _currentDomain = domain;
  }
}
