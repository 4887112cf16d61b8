// Stand-in written for this project in place of an outside recorder that cannot be had:
// it starts a throwaway PostgreSQL from Debian's binaries in an in-memory data folder.
package org.kie.kogito.persistence.inmemory.postgresql.runtime;

import io.quarkus.runtime.RuntimeValue;
import io.smallrye.config.PropertiesConfigSource;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.microprofile.config.spi.ConfigSourceProvider;
import org.jboss.logging.Logger;

public class InmemoryPostgreSQLRecorder {
    private static final Logger LOG = Logger.getLogger(InmemoryPostgreSQLRecorder.class);
    private static final String USER = "postgres", PASSWORD = "postgres";
    // PostgreSQL refuses to run as root, so then run it as user postgres
    private static final boolean ROOT = "root".equals(System.getProperty("user.name"));

    public RuntimeValue<Integer> startPostgres() throws Exception {
        String bin = binDir();
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        Path shm = Paths.get("/dev/shm");
        Path dir = Files.createTempDirectory(Files.isDirectory(shm) ? shm : Paths.get(System.getProperty("java.io.tmpdir")), "pgdata");
        if (ROOT) {
            Files.setOwner(dir, dir.getFileSystem().getUserPrincipalLookupService().lookupPrincipalByName("postgres"));
        }
        String dataFolder = dir.toString();
        run(dir, bin + "/initdb", "-D", dataFolder, "-U", USER, "--auth=trust", "-E", "UTF8", "-N");
        Path log = dir.resolve("postgres.log");
        try {
            run(dir, bin + "/pg_ctl", "-D", dataFolder, "-l", log.toString(), "-w", "start",
                    "-o", "-p " + port + " -k '" + dataFolder + "' -c listen_addresses=127.0.0.1");
        } catch (IOException e) {
            throw new IOException(e.getMessage() + (Files.exists(log) ? Files.readString(log) : ""), e);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                run(dir, bin + "/pg_ctl", "-D", dataFolder, "-m", "immediate", "-w", "stop");
            } catch (Exception e) {
                LOG.warn("Could not stop PostgreSQL in " + dataFolder, e);
            }
            try (Stream<Path> s = Files.walk(dir)) {
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException e) {
                LOG.warn("Could not remove " + dataFolder, e);
            }
        }));
        LOG.infof("PostgreSQL started on 127.0.0.1:%d with data folder %s", port, dataFolder);
        return new RuntimeValue<>(port);
    }

    public RuntimeValue<ConfigSourceProvider> configSources(RuntimeValue<Integer> port) {
        String address = "postgresql://127.0.0.1:" + port.getValue() + "/postgres";
        Map<String, String> props = Map.of(
                "quarkus.datasource.jdbc.url", "jdbc:" + address,
                "quarkus.datasource.reactive.url", address,
                "quarkus.datasource.username", USER,
                "quarkus.datasource.password", PASSWORD);
        // ordinal 200: below application.properties (250) and system properties (400)
        return new RuntimeValue<>(cl -> List.of(new PropertiesConfigSource(props, "InmemoryPostgreSQL", 200)));
    }

    private static String binDir() throws IOException {
        for (String p : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (new File(p, "initdb").canExecute() && new File(p, "pg_ctl").canExecute()) {
                return p;
            }
        }
        File[] versions = new File("/usr/lib/postgresql").listFiles(
                (d, n) -> n.matches("\\d+(\\.\\d+)?") && new File(d, n + "/bin/pg_ctl").canExecute());
        if (versions == null || versions.length == 0) {
            throw new IOException("PostgreSQL server (initdb, pg_ctl) not found on PATH or in /usr/lib/postgresql/*/bin");
        }
        return Stream.of(versions).max(Comparator.comparingDouble(f -> Double.parseDouble(f.getName()))).get() + "/bin";
    }

    private static void run(Path dir, String... cmd) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(ROOT ? List.of("runuser", "-u", "postgres", "--") : List.of());
        command.addAll(List.of(cmd));
        Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + " failed:\n" + out);
        }
    }
}
