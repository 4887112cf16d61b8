/*
 * Holds the application's config roots as static fields and fills them by reflection from a
 * SmallRye config. Build-time roots are filled in the static initializer from a config with no
 * extra source providers. readConfig builds a fresh config with the given providers and fills the
 * run-time roots. Each root is read under its prefix from PREFIXES: fill creates the object and
 * walks its fields, and value turns each field into a nested group, a map or a converted item.
 * ITEMS is filled before any root; it lets map handling tell map keys from item names.
 */
package io.quarkus.runtime.generated;

import static java.util.Map.entry;

import io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig;
import io.quarkus.agroal.runtime.DataSourcesJdbcRuntimeConfig;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;
import io.quarkus.flyway.runtime.FlywayBuildTimeConfig;
import io.quarkus.flyway.runtime.FlywayRuntimeConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.reactive.datasource.runtime.DataSourcesReactiveRuntimeConfig;
import io.quarkus.reactive.pg.client.runtime.DataSourcesReactivePostgreSQLConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.ConfigSourceProvider;
import org.eclipse.microprofile.config.spi.Converter;

/** The config roots, filled reflectively following the naming rules of the config annotations. */
public class Config {
    /**
     * The instance readConfig is called on; everything it writes is static, so all callers share
     * the same roots.
     */
    public static final Config INSTANCE = new Config();

    // Build-time roots, filled when the class loads
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig;
    public static DataSourcesJdbcBuildTimeConfig DataSourcesJdbcBuildTimeConfig;
    public static FlywayBuildTimeConfig FlywayBuildTimeConfig;
    public static TlsConfig TlsConfig;
    public static LiveReloadConfig LiveReloadConfig_2;

    // Run-time roots, filled by readConfig
    public static HttpConfiguration HttpConfiguration_2;
    public static DataSourcesRuntimeConfig DataSourcesRuntimeConfig;
    public static DataSourcesJdbcRuntimeConfig DataSourcesJdbcRuntimeConfig;
    public static DataSourcesReactiveRuntimeConfig DataSourcesReactiveRuntimeConfig;
    public static DataSourcesReactivePostgreSQLConfig DataSourcesReactivePostgreSQLConfig;
    public static OidcConfig OidcConfig;
    public static ShutdownConfig ShutdownConfig;
    public static SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig_2;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static VertxConfiguration VertxConfiguration;
    public static FlywayRuntimeConfig FlywayRuntimeConfig;
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig;

    /**
     * Several roots share a prefix; five datasource roots all read under quarkus.datasource, each
     * taking only names that match its own fields. Map.ofEntries rejects duplicate keys, so each
     * class appears once. Its iteration order is unspecified, which is harmless because names only
     * adds to sets.
     */
    private static final Map<Class<?>, String> PREFIXES = Map.ofEntries(
            entry(HttpBuildTimeConfig.class, "quarkus.http"),
            entry(DataSourcesBuildTimeConfig.class, "quarkus.datasource"),
            entry(DataSourcesJdbcBuildTimeConfig.class, "quarkus.datasource"),
            entry(FlywayBuildTimeConfig.class, "quarkus.flyway"),
            entry(TlsConfig.class, "quarkus.tls"),
            entry(LiveReloadConfig.class, "quarkus.live-reload"),
            entry(HttpConfiguration.class, "quarkus.http"),
            entry(DataSourcesRuntimeConfig.class, "quarkus.datasource"),
            entry(DataSourcesJdbcRuntimeConfig.class, "quarkus.datasource"),
            entry(DataSourcesReactiveRuntimeConfig.class, "quarkus.datasource"),
            entry(DataSourcesReactivePostgreSQLConfig.class, "quarkus.datasource"),
            entry(OidcConfig.class, "quarkus.oidc"),
            entry(ShutdownConfig.class, "quarkus.shutdown"),
            entry(SwaggerUiRuntimeConfig.class, "quarkus.swagger-ui"),
            entry(ThreadPoolConfig.class, "quarkus.thread-pool"),
            entry(VertxConfiguration.class, "quarkus.vertx"),
            entry(FlywayRuntimeConfig.class, "quarkus.flyway"),
            entry(OpenApiRuntimeConfig.class, "quarkus.smallrye-openapi"));

    // Full group name -> first segments of its items' names; these are never map keys there
    private static final Map<String, Set<String>> ITEMS = new HashMap<>();

    static {
        // Names of all roots first: roots sharing a prefix must not take each other's items for map keys
        PREFIXES.forEach(Config::names);
        // List.of() adds no providers, so the build-time roots see only the builder's own sources
        // and the host default, never the providers later given to readConfig.
        SmallRyeConfig config = newConfig(List.of());
        // The static block runs once, so these roots keep the values read here; later config
        // changes never reach them.
        HttpBuildTimeConfig = root(HttpBuildTimeConfig.class, config);
        DataSourcesBuildTimeConfig = root(DataSourcesBuildTimeConfig.class, config);
        DataSourcesJdbcBuildTimeConfig = root(DataSourcesJdbcBuildTimeConfig.class, config);
        FlywayBuildTimeConfig = root(FlywayBuildTimeConfig.class, config);
        TlsConfig = root(TlsConfig.class, config);
        LiveReloadConfig_2 = root(LiveReloadConfig.class, config);
    }

    /**
     * Replaces the current config and refills every run-time root, so calling it again rebuilds
     * them all from the new providers. The build-time roots keep their class-load values.
     */
    public void readConfig(List<ConfigSourceProvider> providers) {
        SmallRyeConfig config = newConfig(providers);
        HttpConfiguration_2 = root(HttpConfiguration.class, config);
        DataSourcesRuntimeConfig = root(DataSourcesRuntimeConfig.class, config);
        DataSourcesJdbcRuntimeConfig = root(DataSourcesJdbcRuntimeConfig.class, config);
        DataSourcesReactiveRuntimeConfig = root(DataSourcesReactiveRuntimeConfig.class, config);
        DataSourcesReactivePostgreSQLConfig = root(DataSourcesReactivePostgreSQLConfig.class, config);
        OidcConfig = root(OidcConfig.class, config);
        ShutdownConfig = root(ShutdownConfig.class, config);
        SwaggerUiRuntimeConfig_2 = root(SwaggerUiRuntimeConfig.class, config);
        ThreadPoolConfig = root(ThreadPoolConfig.class, config);
        VertxConfiguration = root(VertxConfiguration.class, config);
        FlywayRuntimeConfig = root(FlywayRuntimeConfig.class, config);
        OpenApiRuntimeConfig = root(OpenApiRuntimeConfig.class, config);
    }

    // Builds the config and makes it the one ConfigProvider returns (setConfig releases the previous one)
    private static SmallRyeConfig newConfig(List<ConfigSourceProvider> providers) {
        // Each call starts from a new builder, so no source carries over from a previous config.
        SmallRyeConfigBuilder builder = ConfigUtils.configBuilder(true, LaunchMode.NORMAL);
        // Integer.MIN_VALUE is the lowest possible ordinal, and in MicroProfile Config the higher
        // ordinal wins, so any other source that sets the host overrides this one.
        builder.withSources(new HttpHostConfigSource(Integer.MIN_VALUE)); // default of quarkus.http.host
        ConfigUtils.addSourceProviders(builder, providers);
        SmallRyeConfig config = builder.build();
        QuarkusConfigFactory.setConfig(config);
        // also drop a config the resolver cached before this class loaded; it then asks the factory again
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        resolver.releaseConfig(resolver.getConfig());
        return config;
    }

    /**
     * Reflective failures become an IllegalStateException; thrown from the static block, that
     * fails class initialization with ExceptionInInitializerError.
     */
    private static <T> T root(Class<T> type, SmallRyeConfig config) {
        try {
            return fill(type, PREFIXES.get(type), config);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // A new instance of type with every field set from the items under prefix
    private static <T> T fill(Class<T> type, String prefix, SmallRyeConfig config) throws ReflectiveOperationException {
        // The group class needs a no-argument constructor; private ones work because of
        // setAccessible, and a missing one throws NoSuchMethodException.
        Constructor<T> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        T group = ctor.newInstance();
        // Inherited fields are included, so items declared in a superclass are filled too.
        for (Field f : fields(type)) {
            String name = name(f);
            // A PARENT item has an empty name and is read at the group's own prefix rather than
            // one level down. A map named PARENT inside the quarkus.datasource root therefore
            // takes its keys directly below quarkus.datasource.
            Object value = value(f, f.getGenericType(), name.isEmpty() ? prefix : prefix + "." + name, config);
            // Null comes only from a plain item with no value and no default, or from a converter
            // returning null. Groups, maps, Optionals, OptionalInts and lists are never null here,
            // so they always overwrite the field.
            if (value != null) { // else keep the Java default
                f.set(group, value);
            }
        }
        return group;
    }

    private static Object value(Field f, Type type, String name, SmallRyeConfig config)
            throws ReflectiveOperationException {
        // raw drops type arguments, so Map<String, X> and Optional<X> are dispatched on Map and
        // Optional.
        Class<?> raw = raw(type);
        // A group is recognised by the annotation on the field's class and recursed into with the
        // item's full name as the new prefix.
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return fill(raw, name, config);
        }
        // Keys are always Strings cut from property names. Values are built from the second type
        // argument.
        if (raw == Map.class) {
            // keys are the distinct next segments of the names below, except the items living there
            Set<String> items = ITEMS.getOrDefault(name, Set.of());
            Map<String, Object> map = new HashMap<>();
            // Every property name of the config is scanned once per map field, so the cost grows
            // with the total number of properties.
            for (String property : config.getPropertyNames()) {
                if (property.startsWith(name + ".")) {
                    String rest = property.substring(name.length() + 1);
                    // With name p and property p."x.y".z, rest starts with a quote whose partner
                    // is at index 4, so end is 5 and the key is the quoted x.y, dot included. For
                    // p.a.b, end is 1 and the key is a. For p.a, indexOf gives -1 and the key is
                    // all of rest.
                    int end = rest.startsWith("\"") ? rest.indexOf('"', 1) + 1 : rest.indexOf('.');
                    String key = end > 0 ? rest.substring(0, end) : rest;
                    // Each key is processed once even though many properties share it. The check
                    // and the map key use the unquoted form, while the lookup below keeps the
                    // quotes, so the value is read under the same name the property uses.
                    if (!items.contains(key) && !map.containsKey(key.replace("\"", ""))) {
                        // The value type may itself be a group, map or item, so nested maps
                        // recurse one segment at a time. Passing f down keeps its annotations in
                        // force.
                        Object v = value(f, arg(type, 1), name + "." + key, config);
                        // A key whose value comes out null is left out of the map.
                        if (v != null) {
                            map.put(key.replace("\"", ""), v);
                        }
                    }
                }
            }
            return map;
        }
        // Annotations come from the field, not the value type, so every value of a map field
        // shares the one @ConfigItem default.
        ConfigItem item = f.getAnnotation(ConfigItem.class);
        // A missing annotation and NO_DEFAULT both mean no default, giving null.
        String def = item == null || item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? null : item.defaultValue();
        // A property set in the config wins over the default; only when it is absent is def used.
        // An item whose default is 8 and which has no property therefore converts the string "8".
        return convert(f, type, config.getOptionalValue(name, String.class).orElse(def), config);
    }

    // Converts s to type; null s gives empty Optionals and lists, else null
    private static Object convert(Field f, Type type, String s, SmallRyeConfig config)
            throws ReflectiveOperationException {
        Class<?> raw = raw(type);
        if (raw == Optional.class) {
            // Optional.ofNullable turns a null conversion result into an empty Optional.
            return s == null ? Optional.empty() : Optional.ofNullable(convert(f, arg(type, 0), s, config));
        }
        if (raw == OptionalInt.class) {
            // The string goes through the int converter, and the boxed result is unwrapped into
            // OptionalInt.of.
            return s == null ? OptionalInt.empty() : OptionalInt.of((Integer) convert(f, int.class, s, config));
        }
        if (raw == List.class) { // comma-separated, with SmallRye's escaping
            // The element converter comes from the first type argument, so a List<Integer>
            // converts each comma-separated part as an Integer.
            List<?> list = s == null ? null : Converters.newCollectionConverter(
                    converter(f, raw(arg(type, 0)), config), ArrayList::new).convert(s);
            // An absent property and a null conversion result both give a new empty ArrayList,
            // never null.
            return list != null ? list : new ArrayList<>();
        }
        // For plain types an absent value with no default stays null, which fill then skips.
        return s == null ? null : converter(f, raw, config).convert(s);
    }

    // @ConvertWith's converter, enums by hyphenated name, else the config's converter for the type
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(Field f, Class<?> type, SmallRyeConfig config)
            throws ReflectiveOperationException {
        // The annotation is read from the field even while converting a nested element, so
        // @ConvertWith on a List or Optional field applies to each element.
        ConvertWith with = f.getAnnotation(ConvertWith.class);
        // getConstructor finds only public constructors, so a @ConvertWith class needs a public
        // no-argument one; a new converter instance is made on every call.
        return with != null ? with.value().getConstructor().newInstance()
                : type.isEnum() ? new HyphenateEnumConverter(type) : config.requireConverter(type);
    }

    // Records the first segment of each item name of type under prefix, recursing into groups
    private static void names(Class<?> type, String prefix) {
        // Walks inherited fields like fill does, so the recorded names match the fields fill
        // reads.
        for (Field f : fields(type)) {
            String name = name(f);
            String full = name.isEmpty() ? prefix : prefix + "." + name;
            // PARENT items add no name at this level.
            if (!name.isEmpty()) {
                // Only the first segment is kept, because the map scan compares just the next
                // segment of each property name. An item named a.b records a.
                ITEMS.computeIfAbsent(prefix, k -> new HashSet<>()).add(name.split("\\.")[0]);
            }
            // Recursion follows the field's declared type, the same class fill instantiates for a
            // group, under the same full name.
            if (f.getType().isAnnotationPresent(ConfigGroup.class)) {
                names(f.getType(), full);
            }
        }
    }

    // The item name of f within its group: "" for PARENT, else the given or hyphenated field name
    private static String name(Field f) {
        ConfigItem item = f.getAnnotation(ConfigItem.class);
        // A field without @ConfigItem is treated as if it had the hyphenated default name.
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        // A field maxSize with no explicit name becomes max-size, while an explicit name is used
        // exactly as written.
        return name.equals(ConfigItem.PARENT) ? ""
                : name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? StringUtil.hyphenate(f.getName()) : name;
    }

    // Instance fields of type and its superclasses, made accessible
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up to, but not including, Object; subclass fields come first in the
        // list.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static fields and synthetic fields, such as an inner class's reference to its
                // outer instance, are never config items.
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                    // Made accessible once here, so fill can set private fields directly.
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Class<?> raw(Type type) {
        // Accepts only a Class or a parameterized type: List<String> gives List, and int gives
        // int.
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    private static Type arg(Type type, int i) {
        // The type must be parameterized; index 0 is the Optional or List element type, and index
        // 1 is the Map value type.
        return ((ParameterizedType) type).getActualTypeArguments()[i];
    }
}
