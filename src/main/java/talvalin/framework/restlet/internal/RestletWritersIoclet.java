/*
 * Registers restlet response writers with an IoC catalog. Each binding is a SingletonFactory that
 * looks up its dependency factories by key in setup and builds its instance in create.
 * ObjectWriter and the four RestletTeleWriter bindings are produced by one lazily created
 * RestletWritersProducer, fed by the JsonWriter, PrincipalWriter, ProfileWriter,
 * RestletExceptionWriter and PrincipalRequiredExceptionWriter bindings; the other writers are
 * built by their constructors. The chain runs from JsonWriter to ObjectWriter to both exception
 * writers to their RestletTeleWriter bindings, so every link in it needs HttpContext and
 * RestletJsonConverter bound. Setup must run before create, since the dependency fields stay null
 * until then.
 */
package talvalin.framework.restlet.internal;

import talvalin.framework.assist.LazySingleton;
import talvalin.framework.assist.codegen.Genstamp;
import talvalin.framework.http.HttpContext;
import talvalin.framework.ioc.ioclet.AdvancedIoc;
import talvalin.framework.ioc.ioclet.Catalog;
import talvalin.framework.ioc.ioclet.DefaultProvider;
import talvalin.framework.ioc.ioclet.Factory;
import talvalin.framework.ioc.ioclet.Ioclet;
import talvalin.framework.ioc.ioclet.SingletonFactory;
import talvalin.framework.ioc.key.ClassedKey;
import talvalin.framework.ioc.key.TypeKey;
import talvalin.framework.ioc.production.InstanceProducingException;
import talvalin.framework.restlet.teleapi.RestletJsonConverter;
import talvalin.framework.restlet.teleapi.RestletTeleWriter;
import talvalin.framework.restlet.teleapi.writer.JsonWriter;
import talvalin.framework.restlet.teleapi.writer.ObjectWriter;
import talvalin.framework.restlet.teleapi.writer.PlainTextWriter;
import talvalin.framework.restlet.teleapi.writer.PrincipalRequiredExceptionWriter;
import talvalin.framework.restlet.teleapi.writer.RestletExceptionWriter;
import talvalin.framework.telehttp.writer.PrincipalWriter;
import talvalin.framework.telehttp.writer.ProfileWriter;

/**
 * Ioclet whose addFactories offers nine bindings to a catalog; the producer field is shared by the
 * five producer-backed factories, so all of them are served by one RestletWritersProducer
 * instance.
 */
@Genstamp(
        generator = "talvalin.framework.ioc.codegen.generator.IocletGenerator",
        hashId = "2f06c44e-0031-4790-8ff5-9656b5f682c3",
        timestamp = "2023-11-27T16:01:52.874Z",
        comments = "Producer: talvalin.framework.restlet.internal.RestletWritersProducer")
public final class RestletWritersIoclet implements Ioclet {

    /**
     * Created on the first get call from any producer-backed create, not when the Ioclet is built
     * or registered; no setup method touches it.
     */
    private final LazySingleton<RestletWritersProducer> producer = new LazySingleton<RestletWritersProducer>() {
        @Override
        public final RestletWritersProducer create() {
            return new RestletWritersProducer();
        }
    };

    /**
     * The id is a string literal equal to the producer's qualified class name, so moving or
     * renaming RestletWritersProducer would not change it.
     */
    public final String getId() {
        return "talvalin.framework.restlet.internal.RestletWritersProducer";
    }

    /**
     * Each call returns a new factory object; addFactories calls it at most once, and only after
     * the catalog accepts the ObjectWriter TypeKey.
     */
    public Factory<ObjectWriter> getObjectWriterFactory0() {
        return new SingletonFactory<ObjectWriter>() {

            private Factory<JsonWriter> implFac;

            public final void setup(AdvancedIoc ioc) {
                // Only the JsonWriter factory is fetched here; the JsonWriter itself is obtained
                // in create, with the same message that create received.
                implFac = ioc.factory(new TypeKey("talvalin.framework.restlet.teleapi.writer.JsonWriter"));
            }

            @Override
            public final ObjectWriter create(Object message) {
                try {
                    // ObjectWriter has no construction of its own here: it is whatever the
                    // producer returns for the JsonWriter that the JsonWriter factory yields.
                    // Taking away the JsonWriter binding breaks ObjectWriter and every writer
                    // built on it.
                    // Producer methods declare their own return type. The value is taken as
                    // ObjectWriter without further checks.
                    return RestletWritersIoclet.this.producer.get().getObjectWriter(implFac.get(message));
                } catch (InstanceProducingException ipe) {
                    // Rethrown unchanged, so a failure from a nested factory such as JsonWriter's
                    // keeps its own exception instead of gaining a second wrapper tagged
                    // ObjectWriter.
                    throw ipe;
                } catch (Throwable t) {
                    // Any other throwable, including a NullPointerException if create runs before
                    // setup has filled implFac, is wrapped and tagged with ObjectWriter.
                    throw new InstanceProducingException(t, ObjectWriter.class);
                }
            }
        };
    }

    /**
     * Binding for the RestletTeleWriter keyed to Principal; the producer turns the telehttp
     * PrincipalWriter into the RestletTeleWriter, and failures are tagged RestletTeleWriter rather
     * than PrincipalWriter.
     */
    public Factory<RestletTeleWriter> getPrincipalWriterFactory1() {
        return new SingletonFactory<RestletTeleWriter>() {

            private Factory<PrincipalWriter> implFac;

            public final void setup(AdvancedIoc ioc) {
                implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.writer.PrincipalWriter"));
            }

            @Override
            public final RestletTeleWriter create(Object message) {
                try {
                    return RestletWritersIoclet.this.producer.get().getPrincipalWriter(implFac.get(message));
                } catch (InstanceProducingException ipe) {
                    throw ipe;
                } catch (Throwable t) {
                    throw new InstanceProducingException(t, RestletTeleWriter.class);
                }
            }
        };
    }

    /**
     * Same shape as the Principal binding, for the RestletTeleWriter keyed to Profile, fed by the
     * telehttp ProfileWriter.
     */
    public Factory<RestletTeleWriter> getProfileWriterFactory2() {
        return new SingletonFactory<RestletTeleWriter>() {

            private Factory<ProfileWriter> implFac;

            public final void setup(AdvancedIoc ioc) {
                implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.writer.ProfileWriter"));
            }

            @Override
            public final RestletTeleWriter create(Object message) {
                try {
                    return RestletWritersIoclet.this.producer.get().getProfileWriter(implFac.get(message));
                } catch (InstanceProducingException ipe) {
                    throw ipe;
                } catch (Throwable t) {
                    throw new InstanceProducingException(t, RestletTeleWriter.class);
                }
            }
        };
    }

    /**
     * Serves the RestletTeleWriter keyed to RestletException; its input comes from the
     * RestletExceptionWriter binding, which this Ioclet supplies through
     * getRestletExceptionWriterFactory5 and which needs ObjectWriter, so this binding sits at the
     * end of the JsonWriter chain.
     */
    public Factory<RestletTeleWriter> getRestletExceptionWriterFactory3() {
        return new SingletonFactory<RestletTeleWriter>() {

            private Factory<RestletExceptionWriter> implFac;

            public final void setup(AdvancedIoc ioc) {
                implFac = ioc.factory(new TypeKey("talvalin.framework.restlet.teleapi.writer.RestletExceptionWriter"));
            }

            @Override
            public final RestletTeleWriter create(Object message) {
                try {
                    return RestletWritersIoclet.this.producer.get().getRestletExceptionWriter(implFac.get(message));
                } catch (InstanceProducingException ipe) {
                    throw ipe;
                } catch (Throwable t) {
                    throw new InstanceProducingException(t, RestletTeleWriter.class);
                }
            }
        };
    }

    /**
     * Counterpart of the RestletException binding for PrincipalRequiredException; its input is the
     * binding from getPrincipalRequiredExceptionWriterFactory8, so it also depends on ObjectWriter
     * and JsonWriter.
     */
    public Factory<RestletTeleWriter> getPrincipalRequiredExceptionWriterFactory4() {
        return new SingletonFactory<RestletTeleWriter>() {

            private Factory<PrincipalRequiredExceptionWriter> implFac;

            public final void setup(AdvancedIoc ioc) {
                implFac = ioc.factory(new TypeKey("talvalin.framework.restlet.teleapi.writer.PrincipalRequiredExceptionWriter"));
            }

            @Override
            public final RestletTeleWriter create(Object message) {
                try {
                    return RestletWritersIoclet.this.producer.get().getPrincipalRequiredExceptionWriter(implFac.get(message));
                } catch (InstanceProducingException ipe) {
                    throw ipe;
                } catch (Throwable t) {
                    throw new InstanceProducingException(t, RestletTeleWriter.class);
                }
            }
        };
    }

    /**
     * Built by its constructor, not by the producer; it needs an HttpContext factory and the
     * ObjectWriter binding, which in turn needs JsonWriter.
     */
    public Factory<RestletExceptionWriter> getRestletExceptionWriterFactory5() {
        return new SingletonFactory<RestletExceptionWriter>() {

            private Factory<HttpContext> httpContextProvFac;
            private Factory<ObjectWriter> writerFac;

            public final void setup(AdvancedIoc ioc) {
                httpContextProvFac = ioc.factory(new TypeKey("talvalin.framework.http.HttpContext"));
                writerFac = ioc.factory(new TypeKey("talvalin.framework.restlet.teleapi.writer.ObjectWriter"));
            }

            @Override
            public final RestletExceptionWriter create(Object message) {
                try {
                    // The writer gets a DefaultProvider holding the HttpContext factory and this
                    // message rather than an HttpContext value, while the ObjectWriter is fetched
                    // right away through its own factory.
                    return new RestletExceptionWriter(new DefaultProvider(httpContextProvFac, message), writerFac.get(message));
                } catch (InstanceProducingException ipe) {
                    throw ipe;
                } catch (Throwable t) {
                    throw new InstanceProducingException(t, RestletExceptionWriter.class);
                }
            }
        };
    }

    /**
     * Two classes are named PlainTextWriter: the imported restlet one is built here and wraps the
     * telehttp one, which is why the field type spells out the full package.
     */
    public Factory<PlainTextWriter> getPlainTextWriterFactory6() {
        return new SingletonFactory<PlainTextWriter>() {

            private Factory<talvalin.framework.telehttp.writer.PlainTextWriter> writerFac;

            public final void setup(AdvancedIoc ioc) {
                writerFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.writer.PlainTextWriter"));
            }

            @Override
            public final PlainTextWriter create(Object message) {
                try {
                    // None of the nine keys in addFactories covers the telehttp PlainTextWriter,
                    // so the writer passed in must come from a binding outside this Ioclet.
                    return new PlainTextWriter(writerFac.get(message));
                } catch (InstanceProducingException ipe) {
                    throw ipe;
                } catch (Throwable t) {
                    throw new InstanceProducingException(t, PlainTextWriter.class);
                }
            }
        };
    }

    /**
     * Head of the writer chain: ObjectWriter, and through it both exception writers, depend on
     * this binding, so a failure here reaches them as an InstanceProducingException tagged
     * JsonWriter, which each of their creates rethrows unchanged.
     */
    public Factory<JsonWriter> getJsonWriterFactory7() {
        return new SingletonFactory<JsonWriter>() {

            private Factory<HttpContext> httpContextProvFac;
            private Factory<RestletJsonConverter> jsonConverterFac;

            public final void setup(AdvancedIoc ioc) {
                httpContextProvFac = ioc.factory(new TypeKey("talvalin.framework.http.HttpContext"));
                jsonConverterFac = ioc.factory(new TypeKey("talvalin.framework.restlet.teleapi.RestletJsonConverter"));
            }

            @Override
            public final JsonWriter create(Object message) {
                try {
                    // As with the exception writers, HttpContext goes in as a provider built from
                    // its factory and this message, while the RestletJsonConverter is resolved at
                    // once.
                    return new JsonWriter(new DefaultProvider(httpContextProvFac, message), jsonConverterFac.get(message));
                } catch (InstanceProducingException ipe) {
                    throw ipe;
                } catch (Throwable t) {
                    throw new InstanceProducingException(t, JsonWriter.class);
                }
            }
        };
    }

    /**
     * Same construction as the RestletExceptionWriter binding: an HttpContext provider plus the
     * ObjectWriter binding.
     */
    public Factory<PrincipalRequiredExceptionWriter> getPrincipalRequiredExceptionWriterFactory8() {
        return new SingletonFactory<PrincipalRequiredExceptionWriter>() {

            private Factory<HttpContext> httpContextProvFac;
            private Factory<ObjectWriter> writerFac;

            public final void setup(AdvancedIoc ioc) {
                httpContextProvFac = ioc.factory(new TypeKey("talvalin.framework.http.HttpContext"));
                writerFac = ioc.factory(new TypeKey("talvalin.framework.restlet.teleapi.writer.ObjectWriter"));
            }

            @Override
            public final PrincipalRequiredExceptionWriter create(Object message) {
                try {
                    return new PrincipalRequiredExceptionWriter(new DefaultProvider(httpContextProvFac, message), writerFac.get(message));
                } catch (InstanceProducingException ipe) {
                    throw ipe;
                } catch (Throwable t) {
                    throw new InstanceProducingException(t, PrincipalRequiredExceptionWriter.class);
                }
            }
        };
    }

    /**
     * Offers each key to the catalog and adds the matching factory only when accept returns true,
     * so the catalog can turn down any single binding. The order follows the getters and not the
     * dependencies: ObjectWriter is added before the JsonWriter it needs, since dependencies are
     * looked up by key in each factory's setup, not here.
     */
    public final void addFactories(Catalog catalog) {
        if (catalog.accept(new TypeKey("talvalin.framework.restlet.teleapi.writer.ObjectWriter"), null, null, false)) {
            catalog.add(getObjectWriterFactory0());
        }
        // The four RestletTeleWriter bindings share one type name and differ only in the second
        // ClassedKey string, the class each writer handles: Principal, Profile, RestletException
        // and PrincipalRequiredException.
        if (catalog.accept(new ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleWriter", "talvalin.framework.security.Principal"), null, null, false)) {
            catalog.add(getPrincipalWriterFactory1());
        }
        if (catalog.accept(new ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleWriter", "talvalin.framework.profile.Profile"), null, null, false)) {
            catalog.add(getProfileWriterFactory2());
        }
        if (catalog.accept(new ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleWriter", "talvalin.framework.restlet.RestletException"), null, null, false)) {
            catalog.add(getRestletExceptionWriterFactory3());
        }
        if (catalog.accept(new ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleWriter", "talvalin.framework.security.PrincipalRequiredException"), null, null, false)) {
            catalog.add(getPrincipalRequiredExceptionWriterFactory4());
        }
        // Plain TypeKey for the concrete RestletExceptionWriter; the RestletException-keyed
        // RestletTeleWriter above resolves this key in its setup.
        if (catalog.accept(new TypeKey("talvalin.framework.restlet.teleapi.writer.RestletExceptionWriter"), null, null, false)) {
            catalog.add(getRestletExceptionWriterFactory5());
        }
        if (catalog.accept(new TypeKey("talvalin.framework.restlet.teleapi.writer.PlainTextWriter"), null, null, false)) {
            catalog.add(getPlainTextWriterFactory6());
        }
        // If the catalog turns down this key, the JsonWriter used by ObjectWriter has to come from
        // another binding under the same key.
        if (catalog.accept(new TypeKey("talvalin.framework.restlet.teleapi.writer.JsonWriter"), null, null, false)) {
            catalog.add(getJsonWriterFactory7());
        }
        if (catalog.accept(new TypeKey("talvalin.framework.restlet.teleapi.writer.PrincipalRequiredExceptionWriter"), null, null, false)) {
            catalog.add(getPrincipalRequiredExceptionWriterFactory8());
        }
    }
}
