/*
 * Supplies the StringGenerator from IdGeneratorModule.INSTANCE.provideIdGenerator. It takes no
 * inputs and passes the result through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class StringGeneratorFactory implements Provider<StringGenerator> {
  @Override
  public StringGenerator get() {
    return provideStringGenerator();
  }

  public static StringGenerator provideStringGenerator() {
    return ClassNameResolver.checkNotNull(IdGeneratorModule.INSTANCE.provideIdGenerator());
  }
}
