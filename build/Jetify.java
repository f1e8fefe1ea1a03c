import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rewrites AARs built against the old support library to AndroidX with the served jetifier-processor
 * (the build's counterpart of Gradle's android.enableJetifier). usage: Jetify in.aar out.aar [in out ...]
 */
public class Jetify {
	public static void main(String[] args) {
		// LinkedHashSet keeps the pairs in command-line order.
		Set<FileMapping> files = new LinkedHashSet<>();
		// Arguments pair up as input then output. With an odd count the last argument has no
		// partner and is ignored; fewer than two arguments give an empty set.
		for (int i = 0; i + 1 < args.length; i += 2) {
			files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
		}
		// config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures, dataBindingVersion
		Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
				false, false, true, false, false, null);
		processor.transform2(files, true, false);
	}
}
