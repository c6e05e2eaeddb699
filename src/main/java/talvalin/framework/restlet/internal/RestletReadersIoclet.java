/*
 * Registers container factories for readers that turn request values into typed arguments: a
 * ValueReader, a JsonReader, and a RestletTeleReader for each of twenty-three value types.
 * addFactories offers each key to the Catalog and adds the matching factory only if the catalog
 * accepts it. Each factory works in two steps. setup looks up the factories of its dependencies in
 * the AdvancedIoc by TypeKey, and create later asks them for instances using the same message. All
 * but the JsonReader factory pass their dependency to one shared RestletReadersProducer, while the
 * JsonReader factory calls its constructor directly.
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
import talvalin.framework.ioc.key.TypeKey;
import talvalin.framework.ioc.production.InstanceProducingException;
import talvalin.framework.restlet.teleapi.RestletJsonConverter;
import talvalin.framework.restlet.teleapi.RestletTeleReader;
import talvalin.framework.restlet.teleapi.reader.JsonReader;
import talvalin.framework.restlet.teleapi.reader.ValueReader;
import talvalin.framework.telehttp.OriginFactory;
import talvalin.framework.telehttp.reader.BooleanReader;
import talvalin.framework.telehttp.reader.ByteReader;
import talvalin.framework.telehttp.reader.DateReader;
import talvalin.framework.telehttp.reader.DoubleReader;
import talvalin.framework.telehttp.reader.FloatReader;
import talvalin.framework.telehttp.reader.HttpFileReader;
import talvalin.framework.telehttp.reader.IntegerReader;
import talvalin.framework.telehttp.reader.LocalDateReader;
import talvalin.framework.telehttp.reader.LocalDateTimeReader;
import talvalin.framework.telehttp.reader.LocalTimeReader;
import talvalin.framework.telehttp.reader.LongReader;
import talvalin.framework.telehttp.reader.OptionalIntReader;
import talvalin.framework.telehttp.reader.OptionalLongReader;
import talvalin.framework.telehttp.reader.PrincipalReader;
import talvalin.framework.telehttp.reader.ProfileReader;
import talvalin.framework.telehttp.reader.ShortReader;
import talvalin.framework.telehttp.reader.StringReader;

/**
 * An Ioclet whose id is the producer's class name. Its factories are built fresh by the
 * get...Factory methods, and each is added to a catalog only through addFactories. Every reader
 * factory except the JsonReader one reaches the same producer field, so the producer methods
 * decide what reader each key finally gets.
 */
@Genstamp(
        comments = "Producer: talvalin.framework.restlet.internal.RestletReadersProducer",
        timestamp = "2023-11-27T16:01:52.906Z",
        generator = "talvalin.framework.ioc.codegen.generator.IocletGenerator",
        hashId = "bebd6d06-c7ad-49dd-8b90-4863e0f138fc"
)
public final class RestletReadersIoclet implements Ioclet {

  /**
   * Every factory here goes through this one field. Each create calls producer.get() and then the
   * reader method that matches its key. create() below is the only place a RestletReadersProducer
   * is constructed. It takes no arguments, so the producer needs nothing from the container to
   * exist.
   */
  private final LazySingleton<RestletReadersProducer> producer = new LazySingleton<RestletReadersProducer>() {
    @Override
    public final RestletReadersProducer create() {
      return new RestletReadersProducer();
    }
  };

  /**
   * The id is a string literal equal to the producer's fully qualified name. Moving or renaming
   * RestletReadersProducer leaves this value unchanged unless it is edited along with it.
   */
  public final String getId() {
    return "talvalin.framework.restlet.internal.RestletReadersProducer";
  }

  /**
   * Factory for the plain TypeKey of ValueReader. The producer turns a JsonReader into the
   * ValueReader, so this factory depends on the JsonReader key. addFactories offers that key to
   * the catalog last, after this one.
   */
  public Factory<ValueReader> getValueReaderFactory0() {
    return  new SingletonFactory<ValueReader>() {

      // This field stays null until setup runs, and create reads it, so the container must call
      // setup before create.
      private Factory<JsonReader> implFac;

      // Only the dependency's factory is fetched here, not an instance, so no JsonReader is built
      // at setup time.
      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.restlet.teleapi.reader.JsonReader"));
      }
      @Override
      public final ValueReader create(Object message) {
        // The message given to create is passed unchanged to the dependency factory, so the
        // dependency is resolved for the same request of the container. If setup never ran,
        // implFac is null; the NullPointerException is then caught below and wrapped.
        try {

          // producer.get() is evaluated before implFac.get(message), because Java evaluates the
          // target of a call before its argument. The JsonReader obtained is then handed straight
          // to getValueReader.
          return producer.get().getValueReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, ValueReader.class);
        }
      }
    }
;
  }

  /**
   * Serves ClassedKey(RestletTeleReader, "java.lang.Boolean"). The container-made BooleanReader is
   * adapted by producer.getBooleanReader, and failures are wrapped as RestletTeleReader.class.
   */
  public Factory<RestletTeleReader> getBooleanReaderFactory1() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<BooleanReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.BooleanReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getBooleanReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Serves the primitive "boolean" key. It uses the same BooleanReader dependency key as the boxed
   * factory above but a different producer method, getBoolReader. What each of the two returns is
   * decided by the producer.
   */
  public Factory<RestletTeleReader> getBoolReaderFactory2() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<BooleanReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.BooleanReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getBoolReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Serves ClassedKey(RestletTeleReader, "java.lang.String"), built from the StringReader instance
   * through producer.getStringReader.
   */
  public Factory<RestletTeleReader> getStringReaderFactory3() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<StringReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.StringReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getStringReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Boxed "java.lang.Byte" key. Its pair below serves "byte", and both take their ByteReader from
   * the same TypeKey.
   */
  public Factory<RestletTeleReader> getByteReaderFactory4() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<ByteReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.ByteReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getByteReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Primitive "byte" key; it differs from the factory above only in calling getBtReader.
   */
  public Factory<RestletTeleReader> getBtReaderFactory5() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<ByteReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.ByteReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getBtReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Boxed "java.lang.Short" key, built from ShortReader through getShortReader.
   */
  public Factory<RestletTeleReader> getShortReaderFactory6() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<ShortReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.ShortReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getShortReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Primitive "short" key: same ShortReader dependency, but the producer method is getShtReader.
   */
  public Factory<RestletTeleReader> getShtReaderFactory7() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<ShortReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.ShortReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getShtReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Boxed "java.lang.Integer" key. A lookup of ClassedKey(RestletTeleReader, "java.lang.Integer")
   * lands here, resolves IntegerReader, and returns producer.getIntegerReader(thatReader).
   */
  public Factory<RestletTeleReader> getIntegerReaderFactory8() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<IntegerReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.IntegerReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getIntegerReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Primitive "int" key. A lookup of ClassedKey(RestletTeleReader, "int") lands here and resolves
   * the same IntegerReader TypeKey as the factory above. It then returns
   * producer.getIntReader(thatReader), so only the producer method differs between the two.
   */
  public Factory<RestletTeleReader> getIntReaderFactory9() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<IntegerReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.IntegerReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getIntReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Serves "java.util.OptionalInt". Its dependency is OptionalIntReader rather than IntegerReader,
   * and the producer method is getOptionalIntegerReader.
   */
  public Factory<RestletTeleReader> getOptionalIntegerReaderFactory10() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<OptionalIntReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.OptionalIntReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getOptionalIntegerReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Boxed "java.lang.Long" key, built from LongReader through getLongReader.
   */
  public Factory<RestletTeleReader> getLongReaderFactory11() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<LongReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.LongReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getLongReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Primitive "long" key: same LongReader dependency, with getLngReader.
   */
  public Factory<RestletTeleReader> getLngReaderFactory12() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<LongReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.LongReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getLngReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Serves "java.util.OptionalLong" from its own OptionalLongReader dependency through
   * getOptionalLongReader.
   */
  public Factory<RestletTeleReader> getOptionalLongReaderFactory13() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<OptionalLongReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.OptionalLongReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getOptionalLongReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Boxed "java.lang.Float" key, built from FloatReader through getFloatReader.
   */
  public Factory<RestletTeleReader> getFloatReaderFactory14() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<FloatReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.FloatReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getFloatReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Primitive "float" key: same FloatReader dependency, with getFltReader.
   */
  public Factory<RestletTeleReader> getFltReaderFactory15() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<FloatReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.FloatReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getFltReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Boxed "java.lang.Double" key, built from DoubleReader through getDoubleReader.
   */
  public Factory<RestletTeleReader> getDoubleReaderFactory16() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<DoubleReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.DoubleReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getDoubleReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Primitive "double" key: same DoubleReader dependency, with getDblReader.
   */
  public Factory<RestletTeleReader> getDblReaderFactory17() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<DoubleReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.DoubleReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getDblReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Serves "java.util.Date". There is no primitive pair, so DateReader is used by this factory
   * alone.
   */
  public Factory<RestletTeleReader> getDateReaderFactory18() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<DateReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.DateReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getDateReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Serves "java.time.LocalDate" through LocalDateReader and getLocalDateReader.
   */
  public Factory<RestletTeleReader> getLocalDateReaderFactory19() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<LocalDateReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.LocalDateReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getLocalDateReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Serves "java.time.LocalTime" through LocalTimeReader and getLocalTimeReader.
   */
  public Factory<RestletTeleReader> getLocalTimeReaderFactory20() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<LocalTimeReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.LocalTimeReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getLocalTimeReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Serves "java.time.LocalDateTime" through LocalDateTimeReader and getLocalDateTimeReader.
   */
  public Factory<RestletTeleReader> getLocalDateTimeReaderFactory21() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<LocalDateTimeReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.LocalDateTimeReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getLocalDateTimeReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * The key pairs RestletTeleReader with talvalin.framework.profile.Profile. The reader is built
   * from ProfileReader by the producer.
   */
  public Factory<RestletTeleReader> getProfileReaderFactory22() {
    // The same two-step pattern: setup fetches the ProfileReader factory, and create resolves it
    // per message before calling the producer.
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<ProfileReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.ProfileReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getProfileReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * The key pairs RestletTeleReader with talvalin.framework.security.Principal. The reader is
   * built from PrincipalReader by the producer.
   */
  public Factory<RestletTeleReader> getPrincipalReaderFactory23() {
    // Built like the other reader factories. An exception thrown while resolving PrincipalReader
    // or running getPrincipalReader ends up as an InstanceProducingException.
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<PrincipalReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.PrincipalReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getPrincipalReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Unlike the other keys, whose second part is a value type, the key in addFactories names the
   * HttpFileReader class itself. So this factory is found only when a lookup uses that exact class
   * name.
   */
  public Factory<RestletTeleReader> getHttpFileReaderFactory24() {
    return  new SingletonFactory<RestletTeleReader>() {

      private Factory<HttpFileReader> implFac;

      public final void setup(AdvancedIoc ioc) {
        implFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.reader.HttpFileReader"));
      }
      @Override
      public final RestletTeleReader create(Object message) {
        try {

          return producer.get().getHttpFileReader(implFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, RestletTeleReader.class);
        }
      }
    }
;
  }

  /**
   * Factory for the plain TypeKey of JsonReader. It builds the reader with its constructor instead
   * of going through the producer, and its instance is the dependency the ValueReader factory
   * passes to getValueReader.
   */
  public Factory<JsonReader> getJsonReaderFactory25() {
    return  new SingletonFactory<JsonReader>() {

      // Provides the RestletJsonConverter given as the first constructor argument.
      private Factory<RestletJsonConverter> jsonConverterFac;

      // Not asked for an instance in create. It is wrapped in a DefaultProvider together with the
      // message instead.
      private Factory<HttpContext> httpContextProvFac;

      // Provides the OriginFactory given as the third constructor argument.
      private Factory<OriginFactory> originFactoryFac;

      // All three lookups happen here, and none creates an instance, so every field must be set
      // before create runs.
      public final void setup(AdvancedIoc ioc) {
        jsonConverterFac = ioc.factory(new TypeKey("talvalin.framework.restlet.teleapi.RestletJsonConverter"));
        httpContextProvFac = ioc.factory(new TypeKey("talvalin.framework.http.HttpContext"));
        originFactoryFac = ioc.factory(new TypeKey("talvalin.framework.telehttp.OriginFactory"));
      }
      @Override
      public final JsonReader create(Object message) {
        try {

          // The HttpContext is not resolved here. The reader gets a DefaultProvider built over the
          // HttpContext factory and the same message, so the context is fetched through that
          // provider when the reader asks for it, not taken once when this JsonReader is made.
          return new JsonReader(jsonConverterFac.get(message), new DefaultProvider(httpContextProvFac, message), originFactoryFac.get(message));
        } catch (InstanceProducingException ipe) {
          // Passes through unchanged, as in the reader factories.
          throw ipe;
        } catch (Throwable t) {
          // Other failures, including an exception from the JsonReader constructor, are wrapped
          // here as JsonReader.class.
          throw new InstanceProducingException(t, JsonReader.class);
        }
      }
    }
;
  }

  /**
   * Offers each key to the catalog in a fixed order and adds the factory only when accept returns
   * true. A rejected key gets nothing from this ioclet, while the other keys are still checked.
   * Each add call builds a new factory object through its get...Factory method.
   */
  public final void addFactories(Catalog catalog) {
    // ValueReader is registered under a plain TypeKey. The RestletTeleReader keys that follow are
    // ClassedKeys that pair the reader type with a value type name.
    if (catalog.accept(new talvalin.framework.ioc.key.TypeKey("talvalin.framework.restlet.teleapi.reader.ValueReader"), null, null, false)) {
      catalog.add(getValueReaderFactory0());
    }
    // Boxed and primitive names are separate keys. "java.lang.Boolean" here and "boolean" next are
    // each accepted or rejected on their own, and the same holds for every pair below.
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.lang.Boolean"), null, null, false)) {
      catalog.add(getBooleanReaderFactory1());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "boolean"), null, null, false)) {
      catalog.add(getBoolReaderFactory2());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.lang.String"), null, null, false)) {
      catalog.add(getStringReaderFactory3());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.lang.Byte"), null, null, false)) {
      catalog.add(getByteReaderFactory4());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "byte"), null, null, false)) {
      catalog.add(getBtReaderFactory5());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.lang.Short"), null, null, false)) {
      catalog.add(getShortReaderFactory6());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "short"), null, null, false)) {
      catalog.add(getShtReaderFactory7());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.lang.Integer"), null, null, false)) {
      catalog.add(getIntegerReaderFactory8());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "int"), null, null, false)) {
      catalog.add(getIntReaderFactory9());
    }
    // The Optional types have their own keys, so a lookup for "java.util.OptionalInt" never falls
    // back to the int factories.
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.util.OptionalInt"), null, null, false)) {
      catalog.add(getOptionalIntegerReaderFactory10());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.lang.Long"), null, null, false)) {
      catalog.add(getLongReaderFactory11());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "long"), null, null, false)) {
      catalog.add(getLngReaderFactory12());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.util.OptionalLong"), null, null, false)) {
      catalog.add(getOptionalLongReaderFactory13());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.lang.Float"), null, null, false)) {
      catalog.add(getFloatReaderFactory14());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "float"), null, null, false)) {
      catalog.add(getFltReaderFactory15());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.lang.Double"), null, null, false)) {
      catalog.add(getDoubleReaderFactory16());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "double"), null, null, false)) {
      catalog.add(getDblReaderFactory17());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.util.Date"), null, null, false)) {
      catalog.add(getDateReaderFactory18());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.time.LocalDate"), null, null, false)) {
      catalog.add(getLocalDateReaderFactory19());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.time.LocalTime"), null, null, false)) {
      catalog.add(getLocalTimeReaderFactory20());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "java.time.LocalDateTime"), null, null, false)) {
      catalog.add(getLocalDateTimeReaderFactory21());
    }
    // The value types named here and for Principal are classes of the framework, not JDK types,
    // and they are given as strings like the rest.
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "talvalin.framework.profile.Profile"), null, null, false)) {
      catalog.add(getProfileReaderFactory22());
    }
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "talvalin.framework.security.Principal"), null, null, false)) {
      catalog.add(getPrincipalReaderFactory23());
    }
    // This key is paired with the reader class name itself, not a value type. It must match the
    // name a lookup uses exactly.
    if (catalog.accept(new talvalin.framework.ioc.key.ClassedKey("talvalin.framework.restlet.teleapi.RestletTeleReader", "talvalin.framework.telehttp.reader.HttpFileReader"), null, null, false)) {
      catalog.add(getHttpFileReaderFactory24());
    }
    // Checked last, so the catalog sees the JsonReader key after the ValueReader key that depends
    // on it. The dependency is only looked up when the ValueReader factory's setup runs.
    if (catalog.accept(new talvalin.framework.ioc.key.TypeKey("talvalin.framework.restlet.teleapi.reader.JsonReader"), null, null, false)) {
      catalog.add(getJsonReaderFactory25());
    }
  }

}
