package RalriNo.ProjectA14.MM_3DMTZJGZ;

final public class BuildConfig {

	public static final boolean DEBUG = true;

}
