/*
 * Declares five fixed naming policy constants, with no behaviour attached to them.
 */
package naming;

public enum NamingPolicy
{
  NO_POLICY,
  IDENTITY,
  CAMEL_CASE,
  PASCAL_CASE,
  LOWER_CASE_WITH_UNDERSCORES;
}
