// Runs at `initialize` (gmavenplus): makes the Android libraries usable by a plain Maven build.
// 1. Each resolved AAR is unpacked under target/aars/ and its classes.jar (plus libs/*.jar) takes
//    the artifact's place on the compile and test class paths.
// 2. The AAR resources are rewritten where Debian's aapt (v1, API 29) cannot read them.
// 3. aapt packs src/main/res, stubs/res and the AAR resources into target/resources.ap_ (read by
//    Robolectric) and writes R.java for the app, for each library whose classes read their own R,
//    and for the stand-in packages named in aapt.stubPackages.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def base = project.basedir
def target = new File(project.build.directory)
def aarsDir = new File(target, 'aars')
def props = project.properties
int maxApi = (props['aapt.maxResApi'] ?: '29') as int

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true

def unzip = { File zip, File dest ->
    dest.deleteDir(); dest.mkdirs()
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> zf.getInputStream(e).withCloseable { os << it } }
        }
    }
}

def fixValues = { String text ->
    text = text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
    text = text.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*\/>/, '<attr name="$1"/>')
    text.replaceAll(/<dimen\s+name="([^"]+)">(-?[0-9.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
}

def normalizeRes = { File res ->
    res.listFiles()?.each { dir ->
        def api = dir.name.split('-').find { it ==~ /v\d+/ }
        if (api && (api.substring(1) as int) > maxApi) { dir.deleteDir(); return }
        dir.listFiles()?.findAll { it.name.endsWith('.xml') }?.each { f ->
            def text = f.getText('UTF-8')
            def fixed = dir.name.startsWith('values') ? fixValues(text) : text.replace('"@id/', '"@+id/')
            if (fixed != text) f.setText(fixed, 'UTF-8')
        }
    }
}

def referencesOwnR = { File jar, String pkg ->
    def needle = pkg.replace('.', '/') + '/R$'
    new ZipFile(jar).withCloseable { zf ->
        zf.entries().findAll { it.name.endsWith('.class') }.any { e ->
            new String(zf.getInputStream(e).bytes, 'ISO-8859-1').contains(needle)
        }
    }
}

def extraPackages = [] as LinkedHashSet
def resDirs = []
def extraArtifacts = []
def inputs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dest = new File(aarsDir, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dest, '.stamp')
    if (!stamp.exists() || stamp.text != a.file.path) {
        unzip(a.file, dest)
        def classes = new File(dest, 'classes.jar')
        if (!classes.exists()) new ZipOutputStream(new FileOutputStream(classes)).close()
        def res = new File(dest, 'res')
        if (res.exists()) normalizeRes(res)
        def manifest = new File(dest, 'AndroidManifest.xml')
        def m = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/) : null
        def pkg = m?.find() ? m.group(1) : ''
        new File(dest, '.package').text = (pkg && referencesOwnR(classes, pkg)) ? pkg : ''
        stamp.text = a.file.path
    }
    inputs << a.file
    def pkg = new File(dest, '.package').text
    if (pkg) extraPackages << pkg
    def res = new File(dest, 'res')
    if (res.exists() && res.list().length > 0) resDirs << res
    new File(dest, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def extra = new DefaultArtifact(a.groupId, a.artifactId + '-' + jar.name - '.jar', a.version,
                a.scope, 'jar', null, jarHandler)
        extra.file = jar
        extraArtifacts << extra
    }
    a.artifactHandler = jarHandler
    a.file = new File(dest, 'classes.jar')
}
if (extraArtifacts) {
    def all = new LinkedHashSet(project.artifacts)
    all.addAll(extraArtifacts)
    project.artifacts = all
}

(props['aapt.stubPackages'] ?: '').split(':').findAll { it }.each { extraPackages << it }
extraPackages.remove(props['app.package'])

def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def ownRes = [new File(base, 'src/main/res'), new File(base, 'stubs/res')].findAll { it.exists() }
def assets = new File(base, 'src/main/assets')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', props['aapt.frameworkRes'],
           '-J', rDir.path, '-F', apk.path]
if (assets.exists()) cmd += ['-A', assets.path]
(ownRes + resDirs).each { cmd += ['-S', it.path] }
if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]

def newest = ([manifest, new File(base, 'pom.xml')] + inputs + ownRes.collectMany { d ->
    def files = []; d.eachFileRecurse { files << it }; files + d }).collect { it.lastModified() }.max()
def cmdFile = new File(target, 'aapt-command.txt')
def cmdText = cmd.join(' ')
if (!apk.exists() || apk.lastModified() < newest || !cmdFile.exists() || cmdFile.text != cmdText) {
    rDir.deleteDir(); rDir.mkdirs()
    def proc = cmd.execute()
    def out = new StringBuilder(), err = new StringBuilder()
    proc.waitForProcessOutput(out, err)
    if (proc.exitValue() != 0) {
        apk.delete()
        throw new IllegalStateException("aapt failed:\n" + err + out)
    }
    // Every R that aapt writes holds the same ids: the app's R keeps them, and each library's R
    // only extends its inner classes, which saves the compilers from reading 25 copies.
    def appR = new File(rDir, props['app.package'].replace('.', '/') + '/R.java')
    def appText = appR.text.replace('public static final class ', 'public static class ')
    appR.text = appText
    def inner = (appText =~ /public static class (\w+) \{/).collect { it[1] }
    extraPackages.each { pkg ->
        def body = inner.collect { "  public static final class $it extends ${props['app.package']}.R.$it {}" }.join('\n')
        new File(rDir, pkg.replace('.', '/') + '/R.java').text = "package $pkg;\n\npublic final class R {\n$body\n}\n"
    }
    cmdFile.text = cmdText
}
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)
