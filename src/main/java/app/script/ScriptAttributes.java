package app.script;

/**
 * {@link Attributes} implementation describing a script.
 */
public class ScriptAttributes implements Attributes
{
	/** The script. */
	private final String text;
	/** The async flag. */
	private final boolean async;
	/** The defer flag. */
	private final boolean defer;
	/** The MIME type of the script. */
	private final String mimeType;
	
	/**
	 * Constructs a new {@link ScriptAttributes} instance from the specified
	 * parameters, using the MIME type "text/javascript".
	 * 
	 * @param text The script.
	 * @param async The async flag.
	 * @param defer The defer flag.
	 */
	public ScriptAttributes(String text, boolean async, boolean defer)
	{
		// Delegating keeps the four-argument constructor as the only place that assigns fields.
		this(text, async, defer, "text/javascript");
	}
	/**
	 * Constructs a new {@link ScriptAttributes} instance from the specified
	 * parameters.
	 * 
	 * @param text The script.
	 * @param async The async flag.
	 * @param defer The defer flag.
	 * @param mimeType The MIME type of the script.
	 */
	public ScriptAttributes(String text, boolean async, boolean defer, String mimeType)
	{
		// Values are stored as given with no checks, so text and mimeType may be null.
		this.text = text;
		this.async = async;
		this.defer = defer;
		this.mimeType = mimeType;
	}
}
