/*
 * Each use case owns one Subscriptions container, created at construction and never replaced.
 */
package unnamed

/**
 * Root of the use cases: keeps the subscriptions opened on a use case, so whoever opened them
 * (a view model) disposes them together when it goes away.
 */
abstract class BaseUseCase {
    val disposables = Observable.Subscriptions()
}
