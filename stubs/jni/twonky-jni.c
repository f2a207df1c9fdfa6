/*
 * Stand-in for the media-control SDK's native core (libtwonky-jni), which can't be had: a plain
 * DLNA network of stand-in devices. Its media servers, folders, audio items and renderers come
 * from the device file that the environment variable TWONKY_DEVICES names, else from the data file
 * twonky-devices.txt beside this file (read at start); the phone's own local
 * server is in it too and is shown only while the SDK runs with the server on, sharing the
 * phone's files over HTTP on a free port. Each renderer keeps a queue, a play state and a
 * position running on the clock. Only the natives that the app's jobs reach are registered
 * (server contexts are deleted when the app closes them; renderer contexts never are, as the
 * app's jobs don't close them); up-calls go to the SDK's Java
 * callbacks as its classes expect (run state, server and renderer detection, renderer and queue
 * status, async results); announcements and the end of a track come from the stand-in's own thread.
 * Built by the app's pom with gcc against the JDK's headers.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <time.h>
#include <unistd.h>
#include <sys/socket.h>
#include <netinet/in.h>

#ifndef TWONKY_DEVICES
#define TWONKY_DEVICES "twonky-devices.txt"
#endif
#define MAXN 128
#define MAXKV 16
#define MAXC 4096
#define MAXQ 64
#define ERR_INVALID_INDEX 1
#define ERR_INVALID_PARAM 2
#define ERR_NOT_FOUND 9
#define ERR_POWER_DOWN 11
#define ERR_CANT_PLAY 714

typedef struct { char kind, *bm, *key[MAXKV], *val[MAXKV]; int parent, nkv; } node_t;
/* renderer state: queue of nodes (or of URLs), play index, add cursor, status, position at t0, duration */
typedef struct { int q[MAXQ], qn, qi, qcur, status; char *qurl[MAXQ]; long pos, t0, dur; } dmr_t;
/* a context: for servers a listing (parent node, -1 = server list) and an index; for renderers one renderer */
typedef struct { int used, parent, index, rnd, cb_srv, cb_dmr, cb_q, fire; } ctx_t;

static node_t nodes[MAXN];
static dmr_t dmrs[MAXN];
static ctx_t ctxs[MAXC];
static int nnodes, running, server_on, state_cb, announce, http_port;
static char datadir[512];
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static JavaVM *vm;
static jclass cCommon, cDms, cDmr;
static jfieldID fInt, fStr, fBool, fBytes;

static long now_ms(void) {
    struct timespec t; clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000L + t.tv_nsec / 1000000L;
}

static const char *meta(int n, const char *key) {
    for (int i = 0; i < nodes[n].nkv; i++) if (!strcmp(nodes[n].key[i], key)) return nodes[n].val[i];
    return NULL;
}

static void set_meta(int n, const char *key, const char *val) {
    if (nodes[n].nkv < MAXKV) { nodes[n].key[nodes[n].nkv] = strdup(key); nodes[n].val[nodes[n].nkv++] = strdup(val); }
}

static int find_node(const char *bm) {
    for (int i = 0; i < nnodes; i++) if (!strcmp(nodes[i].bm, bm)) return i;
    return -1;
}

static int visible(int n) { return nodes[n].kind != 'L' || server_on; }

static int is_server(int n) { return nodes[n].kind == 'S' || nodes[n].kind == 'L'; }

/* the children of a node in file order; parent -1 lists the visible servers */
static int child(int p, int index) {
    for (int i = 0, k = 0; i < nnodes; i++)
        if (p < 0 ? is_server(i) && visible(i) : nodes[i].parent == p && !is_server(i) && nodes[i].kind != 'R')
            if (k++ == index) return i;
    return -1;
}

static int count(int p) { int k = 0; while (child(p, k) >= 0) k++; return k; }

static int depth(int n) { return n < 0 ? -1 : is_server(n) ? 0 : depth(nodes[n].parent) + 1; }

static int device_of(int n) { while (n >= 0 && !is_server(n) && nodes[n].kind != 'R') n = nodes[n].parent; return n; }

static long hms_ms(const char *s) {
    int h = 0, m = 0; double sec = 0;
    if (!s || sscanf(s, "%d:%d:%lf", &h, &m, &sec) != 3) return 0;
    return (long) ((h * 3600 + m * 60 + sec) * 1000);
}

static void ms_hms(long ms, char *out) { sprintf(out, "%ld:%02ld:%02ld", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60); }

static void load_devices(void) {
    const char *path = getenv("TWONKY_DEVICES") ? getenv("TWONKY_DEVICES") : TWONKY_DEVICES;
    FILE *f = fopen(path, "r");
    char line[2048];
    if (!f) { fprintf(stderr, "twonky-jni: no device file %s\n", path); return; }
    while (fgets(line, sizeof line, f) && nnodes < MAXN) {
        char *save, *kind = strtok_r(line, "\t\r\n", &save), *bm, *parent, *kv;
        if (!kind || *kind == '#' || !(bm = strtok_r(NULL, "\t\r\n", &save)) || !(parent = strtok_r(NULL, "\t\r\n", &save)))
            continue;
        node_t *n = &nodes[nnodes];
        n->kind = *kind; n->bm = strdup(bm); n->parent = find_node(parent);
        while ((kv = strtok_r(NULL, "\t\r\n", &save))) {
            char *eq = strchr(kv, '=');
            if (eq) { *eq = 0; set_meta(nnodes, kv, eq + 1); }
        }
        nnodes++;
    }
    fclose(f);
}

/* "GetIniProperty key" reads the local server's ini, unpacked from the app's resources.zip */
static void ini_property(const char *key, char *out, size_t max) {
    char path[600], line[512];
    snprintf(path, sizeof path, "%s/twonky-default.ini", datadir);
    FILE *f = fopen(path, "r");
    *out = 0;
    if (!f) return;
    while (fgets(line, sizeof line, f)) {
        char *eq = strchr(line, '=');
        if (line[0] == '#' || !eq) continue;
        *eq = 0;
        if (!strcmp(line, key)) { snprintf(out, max, "%s", eq + 1); out[strcspn(out, "\r\n")] = 0; }
    }
    fclose(f);
}

/* ---- Java holders and up-calls ---- */

static JNIEnv *env_of(void) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) (*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL);
    return env;
}

static void put_int(JNIEnv *e, jobject h, int v) { if (h) (*e)->SetIntField(e, h, fInt, v); }
static void put_bool(JNIEnv *e, jobject h, int v) { if (h) (*e)->SetBooleanField(e, h, fBool, (jboolean) (v != 0)); }
static void put_str(JNIEnv *e, jobject h, const char *v) { if (h) (*e)->SetObjectField(e, h, fStr, v ? (*e)->NewStringUTF(e, v) : NULL); }

static char *jstr(JNIEnv *e, jstring s) {
    if (!s) return strdup("");
    const char *c = (*e)->GetStringUTFChars(e, s, NULL);
    char *r = strdup(c);
    (*e)->ReleaseStringUTFChars(e, s, c);
    return r;
}

static void call_static(JNIEnv *e, jclass c, const char *name, const char *sig, ...) {
    va_list ap;
    va_start(ap, sig);
    (*e)->CallStaticVoidMethodV(e, c, (*e)->GetStaticMethodID(e, c, name, sig), ap);
    va_end(ap);
    if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionDescribe(e); (*e)->ExceptionClear(e); }
}

/* the contexts to tell of a renderer's change, gathered under the lock, called without it */
static int targets(int r, int which, int *out) {
    int k = 0;
    for (int c = 1; c < MAXC; c++)
        if (ctxs[c].used && ctxs[c].rnd == r && (which ? ctxs[c].cb_q : ctxs[c].cb_dmr)) out[k++] = c;
    return k;
}

static void dmr_event(JNIEnv *e, int r, int status, const char *change) {
    int t[MAXC], k;
    pthread_mutex_lock(&mu); k = targets(r, 0, t); pthread_mutex_unlock(&mu);
    for (int i = 0; i < k; i++)
        call_static(e, cDmr, "tm_dmrcp_callback_function_j", "(IILjava/lang/String;)V", t[i], status, (*e)->NewStringUTF(e, change));
}

/* a transport state change also changes the renderer's available actions */
static void state_changed(JNIEnv *e, int r, int status) { dmr_event(e, r, status, "DmrChangedState"); dmr_event(e, r, status, "DmrChangedActions"); }

static void queue_event(JNIEnv *e, int r, int status, int index, int remaining) {
    int t[MAXC], k;
    pthread_mutex_lock(&mu); k = targets(r, 1, t); pthread_mutex_unlock(&mu);
    for (int i = 0; i < k; i++)
        call_static(e, cDmr, "tm_queue_callback_function_j", "(IIII)V", t[i], status, index, remaining);
}

/* ---- the renderers' clock and the local server's HTTP side ---- */

static long position(dmr_t *d) { return d->status == 1 ? d->pos + now_ms() - d->t0 : d->pos; }

static long item_duration(dmr_t *d, int i) {
    if (d->q[i] >= 0) return hms_ms(meta(d->q[i], "Resource@Duration"));
    for (int n = 0; n < nnodes; n++) {          /* a URL plays as long as the item it names */
        const char *u = meta(n, "Resource@URI");
        if (u && !strcmp(u, d->qurl[i])) return hms_ms(meta(n, "Resource@Duration"));
    }
    return 0;
}

static void start_item(dmr_t *d, int i) { d->qi = i; d->pos = 0; d->t0 = now_ms(); d->dur = item_duration(d, i); d->status = 1; }

static int valid(int c) { return c > 0 && c < MAXC && ctxs[c].used; }

/* the known servers (what & 1) or renderers (what & 2), told to one context from the device thread */
static void announce_devices(JNIEnv *e, int c, int what) {
    for (int n = 0; n < nnodes; n++) {
        int server = is_server(n) && visible(n), dmr = nodes[n].kind == 'R';
        if ((what & 1) && server && ctxs[c].cb_srv)
            call_static(e, cDms, "tm_dmscp_callback_function_j", "(IILjava/lang/String;)V", c, 4, (*e)->NewStringUTF(e, nodes[n].bm));
        if ((what & 2) && dmr && ctxs[c].cb_dmr)
            call_static(e, cDmr, "tm_dmrcp_callback_function_j", "(IILjava/lang/String;)V", c, 16386, (*e)->NewStringUTF(e, nodes[n].bm));
    }
}

static void *device_thread(void *arg) {
    JNIEnv *e = env_of();
    for (;; (*e)->PopLocalFrame(e, NULL)) {     /* each round's Java strings are freed at its end */
        usleep(50000);
        (*e)->PushLocalFrame(e, 16);
        pthread_mutex_lock(&mu);
        int tell = announce && state_cb;
        if (tell) announce = 0;
        pthread_mutex_unlock(&mu);
        if (tell) call_static(e, cCommon, "stateListenerCallback", "(Ljava/lang/String;Ljava/lang/String;)V",
                              (*e)->NewStringUTF(e, "NMCRunState"), (*e)->NewStringUTF(e, "Running"));
        for (int c = 1; c < MAXC; c++) {
            pthread_mutex_lock(&mu);
            int fire = ctxs[c].used ? ctxs[c].fire : 0;
            ctxs[c].fire = 0;
            pthread_mutex_unlock(&mu);
            if (fire) announce_devices(e, c, fire);
        }
        for (int r = 0; r < nnodes; r++) {
            dmr_t *d = &dmrs[r];
            int ended = 0, next = 0;
            pthread_mutex_lock(&mu);
            if (nodes[r].kind == 'R' && d->status == 1 && d->dur > 0 && position(d) >= d->dur) {
                if (d->qi + 1 < d->qn) { start_item(d, d->qi + 1); next = 1; }
                else { d->status = 0; d->pos = 0; ended = 1; }
            }
            int qi = d->qi, rem = d->qn - d->qi - 1;
            pthread_mutex_unlock(&mu);
            if (next) queue_event(e, r, 1, qi, rem);
            if (ended) { state_changed(e, r, 0); queue_event(e, r, 0, qi, rem); }
        }
    }
    return arg;
}

#define NOT_FOUND "HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n"

static void *http_thread(void *arg) {
    int srv = (int) (long) arg;
    for (;;) {
        int c = accept(srv, NULL, NULL);
        char req[1024] = {0}, path[600] = "", buf[8192];
        if (c < 0) continue;
        if (read(c, req, sizeof req - 1) > 0) sscanf(req, "GET /%599s", path);
        pthread_mutex_lock(&mu);
        int n = find_node(path);                /* the request names the item's id */
        const char *file = n >= 0 ? meta(n, "localPath") : NULL, *mime = n >= 0 ? meta(n, "Resource@MIMEType") : NULL;
        FILE *f = file ? fopen(file, "rb") : NULL;
        pthread_mutex_unlock(&mu);
        if (!f) { send(c, NOT_FOUND, strlen(NOT_FOUND), MSG_NOSIGNAL); close(c); continue; }
        fseek(f, 0, SEEK_END);
        int k = snprintf(buf, sizeof buf, "HTTP/1.0 200 OK\r\nContent-Type: %s\r\nContent-Length: %ld\r\n\r\n", mime, ftell(f));
        fseek(f, 0, SEEK_SET);
        do if (send(c, buf, k, MSG_NOSIGNAL) < 0) break; while ((k = fread(buf, 1, sizeof buf, f)) > 0);
        fclose(f);
        close(c);
    }
    return NULL;
}

static void start_http(void) {
    struct sockaddr_in a = { .sin_family = AF_INET, .sin_port = 0, .sin_addr.s_addr = htonl(INADDR_ANY) };
    socklen_t len = sizeof a;
    int s = socket(AF_INET, SOCK_STREAM, 0);
    pthread_t t;
    if (s < 0 || bind(s, (struct sockaddr *) &a, sizeof a) || listen(s, 8) || getsockname(s, (struct sockaddr *) &a, &len)) return;
    http_port = ntohs(a.sin_port);
    pthread_create(&t, NULL, http_thread, (void *) (long) s);
}

/* ---- tm_nmc_common_j, tm_dial_cp_j ---- */

static void enableStateCallback(JNIEnv *e, jclass c) { pthread_mutex_lock(&mu); state_cb = 1; pthread_mutex_unlock(&mu); }

/* cmdLine: "<data dir>/twonkyserver -option "value" ..."; noServer: run without the local server */
static jint nativeInit(JNIEnv *e, jclass c, jstring cmdLine, jboolean noServer, jboolean testMode) {
    static pthread_t t;
    char *cmd = jstr(e, cmdLine), *sp = strchr(cmd, ' '), *sl;
    if (sp) *sp = 0;
    if ((sl = strrchr(cmd, '/'))) *sl = 0;
    pthread_mutex_lock(&mu);
    snprintf(datadir, sizeof datadir, "%s", cmd);
    if (!nnodes) load_devices();
    int first = !t;
    server_on = !noServer;
    running = announce = 1;
    pthread_mutex_unlock(&mu);
    if (server_on && !http_port) start_http();
    if (first) pthread_create(&t, NULL, device_thread, NULL);
    free(cmd);
    return 0;
}

static jint check_is_online(JNIEnv *e, jclass c, jint ctx, jobject out) { put_bool(e, out, running); return 0; }

static void dial_register(JNIEnv *e, jclass c) {}

/* ---- tm_dms_cp_j: server contexts ---- */

static int new_ctx(void) {
    pthread_mutex_lock(&mu);
    int c = 1;
    while (c < MAXC && ctxs[c].used) c++;
    if (c < MAXC) { memset(&ctxs[c], 0, sizeof ctxs[c]); ctxs[c].used = 1; ctxs[c].parent = ctxs[c].rnd = -1; }
    pthread_mutex_unlock(&mu);
    return c < MAXC ? c : -1;
}

static jint dms_create(JNIEnv *e, jclass k, jobject out) { int c = new_ctx(); put_int(e, out, c); return c < 0 ? ERR_INVALID_PARAM : 0; }

static jint dms_delete(JNIEnv *e, jclass k, jint c) { pthread_mutex_lock(&mu); if (valid(c)) ctxs[c].used = 0; pthread_mutex_unlock(&mu); return 0; }
static jint dms_unregister_progress(JNIEnv *e, jclass k, jint c) { return 0; }

static jint dms_register(JNIEnv *e, jclass k, jint c) { if (!valid(c)) return ERR_INVALID_PARAM; ctxs[c].cb_srv = 1; return 0; }
static jint dms_unregister(JNIEnv *e, jclass k, jint c) { if (valid(c)) ctxs[c].cb_srv = 0; return 0; }

static jint dms_ioctl(JNIEnv *e, jclass k, jint c, jstring cmd, jint max, jobject out) {
    char *s = jstr(e, cmd), v[512] = "";
    if (!strcmp(s, "GetNMCRunState")) strcpy(v, running ? "Running" : "Stopped");
    else if (!strncmp(s, "GetNMCVersion", 13)) strcpy(v, "stand-in 1.0");
    else if (!strncmp(s, "GetIniProperty ", 15)) ini_property(s + 15, v, sizeof v);
    put_str(e, out, v);
    free(s);
    return 0;
}

static void dms_fire_known(JNIEnv *e, jclass k, jint c) { pthread_mutex_lock(&mu); if (valid(c)) ctxs[c].fire |= 1; pthread_mutex_unlock(&mu); }

static jint dms_go_bookmark(JNIEnv *e, jclass k, jint c, jstring bm) {
    char *s = jstr(e, bm);
    pthread_mutex_lock(&mu);
    int n = find_node(s), rc = ERR_NOT_FOUND;
    if (valid(c) && n >= 0 && nodes[n].kind != 'R' && visible(device_of(n))) {
        int p = is_server(n) ? -1 : nodes[n].parent, i = 0;
        while (child(p, i) >= 0 && child(p, i) != n) i++;
        ctxs[c].parent = p; ctxs[c].index = i; rc = 0;
    }
    pthread_mutex_unlock(&mu);
    free(s);
    return rc;
}

static int current(int c) { return valid(c) ? child(ctxs[c].parent, ctxs[c].index) : -1; }

/* a key missing on an item is looked up on its device (e.g. friendlyName, modelName) */
static jint dms_extract(JNIEnv *e, jclass k, jint c, jstring key, jint index, jint size, jobject out) {
    char *s = jstr(e, key);
    pthread_mutex_lock(&mu);
    int n = current(c);
    const char *v = n < 0 || index > 0 ? NULL : meta(n, s) ? meta(n, s) : meta(device_of(n), s);
    char *copy = v ? strdup(v) : NULL;
    pthread_mutex_unlock(&mu);
    free(s);
    if (!copy) return ERR_NOT_FOUND;
    jbyteArray a = (*e)->NewByteArray(e, strlen(copy));
    (*e)->SetByteArrayRegion(e, a, 0, strlen(copy), (jbyte *) copy);
    (*e)->SetObjectField(e, out, fBytes, a);
    free(copy);
    return 0;
}

static jint dms_get_level(JNIEnv *e, jclass k, jint c, jobject out) {
    if (!valid(c)) return ERR_INVALID_PARAM;
    put_int(e, out, depth(ctxs[c].parent) + 1);
    return 0;
}

static jint dms_is_directory(JNIEnv *e, jclass k, jint c, jobject out) {
    int n = current(c);
    if (n < 0) return ERR_INVALID_INDEX;
    put_bool(e, out, nodes[n].kind != 'I');
    return 0;
}

static jint dms_go_directory(JNIEnv *e, jclass k, jint c) {
    int n = current(c);
    if (n < 0 || nodes[n].kind == 'I') return ERR_INVALID_INDEX;
    ctxs[c].parent = n; ctxs[c].index = 0;
    return 0;
}

static jint dms_get_count(JNIEnv *e, jclass k, jint c, jobject out) {
    if (!valid(c)) return ERR_INVALID_PARAM;
    put_int(e, out, count(ctxs[c].parent));
    return 0;
}

static jint dms_go_index(JNIEnv *e, jclass k, jint c, jint i) {
    if (!valid(c) || i < 0 || child(ctxs[c].parent, i) < 0) return ERR_INVALID_INDEX;
    ctxs[c].index = i;
    return 0;
}

static jint dms_get_bookmark(JNIEnv *e, jclass k, jint c, jint i, jobject out) {
    int n = current(c);
    if (n < 0) return ERR_INVALID_INDEX;
    put_str(e, out, nodes[n].bm);
    return 0;
}

/* the local server shares a readable phone file as an item of its first folder */
static jint dms_local_file(JNIEnv *e, jclass k, jstring file, jobject out) {
    static const char *types[][2] = { {".mp3", "audio/mpeg"}, {".m4a", "audio/mp4"}, {".aac", "audio/aac"},
        {".wav", "audio/x-wav"}, {".flac", "audio/flac"}, {".ogg", "audio/ogg"} };
    char *path = jstr(e, file), bm[700], url[800], *dot = strrchr(path, '.'), *base = strrchr(path, '/');
    int rc = 0, local = -1;
    pthread_mutex_lock(&mu);
    for (int i = 0; i < nnodes; i++) if (nodes[i].kind == 'L') local = i;
    if (local < 0 || !server_on) rc = ERR_POWER_DOWN;
    else if (access(path, R_OK)) rc = ERR_NOT_FOUND;
    else {
        snprintf(bm, sizeof bm, "%s,file%d", nodes[local].bm, nnodes);
        for (int i = 0; i < nnodes; i++) { const char *p = meta(i, "localPath"); if (p && !strcmp(p, path)) strcpy(bm, nodes[i].bm); }
        if (find_node(bm) < 0 && nnodes < MAXN) {
            int n = nnodes, folder = child(local, 0);     /* filled before it is counted in */
            const char *mime = "application/octet-stream";
            for (int t = 0; dot && t < 6; t++) if (!strcasecmp(dot, types[t][0])) mime = types[t][1];
            nodes[n].kind = 'I'; nodes[n].bm = strdup(bm); nodes[n].parent = folder >= 0 ? folder : local;
            snprintf(url, sizeof url, "http://127.0.0.1:%d/%s", http_port, bm);
            set_meta(n, "Title", base ? base + 1 : path); set_meta(n, "ObjectType", "Audio"); set_meta(n, "localPath", path);
            set_meta(n, "Resource.Count", "1"); set_meta(n, "Resource@URI", url); set_meta(n, "Resource@MIMEType", mime);
            __atomic_store_n(&nnodes, n + 1, __ATOMIC_RELEASE);
        }
    }
    pthread_mutex_unlock(&mu);
    if (!rc) put_str(e, out, bm);
    free(path);
    return rc;
}

/* ---- tm_dmr_cp_j: renderer contexts and queues ---- */

static jint dmr_create(JNIEnv *e, jclass k, jobject out) {
    int c = new_ctx();
    for (int i = 0; c > 0 && i < nnodes; i++) if (nodes[i].kind == 'R') { ctxs[c].rnd = i; break; }
    put_int(e, out, c);
    return c < 0 ? ERR_INVALID_PARAM : 0;
}

static jint dmr_register(JNIEnv *e, jclass k, jint c) { if (!valid(c)) return ERR_INVALID_PARAM; ctxs[c].cb_dmr = 1; return 0; }
static jint q_register(JNIEnv *e, jclass k, jint c) { if (!valid(c)) return ERR_INVALID_PARAM; ctxs[c].cb_q = 1; return 0; }

static void dmr_fire_known(JNIEnv *e, jclass k, jint c) { pthread_mutex_lock(&mu); if (valid(c)) ctxs[c].fire |= 2; pthread_mutex_unlock(&mu); }

static jint dmr_go_bookmark(JNIEnv *e, jclass k, jint c, jstring bm) {
    char *s = jstr(e, bm);
    int n = find_node(s);
    free(s);
    if (!valid(c) || n < 0 || nodes[n].kind != 'R') return ERR_NOT_FOUND;
    ctxs[c].rnd = n;
    return 0;
}

static int renderer(int c) { return valid(c) ? ctxs[c].rnd : -1; }

static jint dmr_extract(JNIEnv *e, jclass k, jint c, jstring key, jint index, jint param, jobject out) {
    int r = renderer(c);
    char *s = jstr(e, key);
    const char *v = r < 0 || index > 0 ? NULL : meta(r, s);
    free(s);
    if (!v) return ERR_NOT_FOUND;
    jbyteArray a = (*e)->NewByteArray(e, strlen(v));
    (*e)->SetByteArrayRegion(e, a, 0, strlen(v), (const jbyte *) v);
    (*e)->SetObjectField(e, out, fBytes, a);
    return 0;
}

static jint dmr_get_bookmark(JNIEnv *e, jclass k, jint c, jobject out) {
    int r = renderer(c);
    if (r < 0) return ERR_INVALID_INDEX;
    put_str(e, out, nodes[r].bm);
    return 0;
}

static jint dmr_stop(JNIEnv *e, jclass k, jint c) {
    int r = renderer(c);
    if (r < 0) return ERR_INVALID_PARAM;
    pthread_mutex_lock(&mu);
    int was = dmrs[r].status;
    dmrs[r].status = 0; dmrs[r].pos = 0;
    pthread_mutex_unlock(&mu);
    if (was) state_changed(e, r, 0);
    return 0;
}

static jint dmr_play(JNIEnv *e, jclass k, jint c, jint modes) {
    int r = renderer(c), rc = 0;
    if (r < 0) return ERR_INVALID_PARAM;
    pthread_mutex_lock(&mu);
    dmr_t *d = &dmrs[r];
    int was = d->status;
    if (!d->qn) rc = ERR_INVALID_INDEX;
    else if (d->status == 3) { d->t0 = now_ms(); d->status = 1; }
    else if (d->status != 1) start_item(d, d->qi < d->qn ? d->qi : 0);
    pthread_mutex_unlock(&mu);
    if (!rc && was != 1) state_changed(e, r, 1);   /* events tell of changes only */
    return rc;
}

/* "DMRCanPlay <mime type or item bookmark>": 0 when the renderer's protocolInfo takes the type */
static jint dmr_ioctl(JNIEnv *e, jclass k, jint c, jstring cmd, jint level, jobject out) {
    char *s = jstr(e, cmd), pattern[300];
    int r = renderer(c), rc = 0;
    if (!strncmp(s, "DMRCanPlay ", 11)) {
        int n = find_node(s + 11);
        const char *mime = n >= 0 ? meta(n, "Resource@MIMEType") : s + 11, *sink = r >= 0 ? meta(r, "protocolInfo") : NULL;
        snprintf(pattern, sizeof pattern, ":%s:", mime ? mime : "");
        rc = sink && mime && strstr(sink, pattern) ? 0 : ERR_CANT_PLAY;
    }
    put_str(e, out, "");
    free(s);
    return rc;
}

static jint dmr_get_state(JNIEnv *e, jclass k, jint c, jobject status, jint i, jobject pos, jint len, jobject dur) {
    int r = renderer(c);
    char p[32], d[32];
    if (r < 0) return ERR_INVALID_PARAM;
    pthread_mutex_lock(&mu);
    int st = dmrs[r].status;
    ms_hms(position(&dmrs[r]), p); ms_hms(dmrs[r].dur, d);
    pthread_mutex_unlock(&mu);
    put_int(e, status, st); put_str(e, pos, p); put_str(e, dur, d);
    return 0;
}

static jint dmr_seek_caps(JNIEnv *e, jclass k, jint c, jobject out) { put_int(e, out, 1); return renderer(c) < 0 ? ERR_INVALID_PARAM : 0; }

static jint dmr_seek_time(JNIEnv *e, jclass k, jint c, jlong ms) {
    int r = renderer(c);
    if (r < 0 || ms < 0) return ERR_INVALID_PARAM;
    pthread_mutex_lock(&mu);
    dmrs[r].pos = dmrs[r].dur && ms > dmrs[r].dur ? dmrs[r].dur : ms; dmrs[r].t0 = now_ms();
    pthread_mutex_unlock(&mu);
    return 0;
}


static jint q_clear(JNIEnv *e, jclass k, jint c) {
    int r = renderer(c);
    if (r < 0) return ERR_INVALID_PARAM;
    pthread_mutex_lock(&mu);
    for (int i = 0; i < dmrs[r].qn; i++) free(dmrs[r].qurl[i]);
    dmrs[r].qn = dmrs[r].qi = dmrs[r].qcur = dmrs[r].status = 0; dmrs[r].pos = dmrs[r].dur = 0;
    pthread_mutex_unlock(&mu);
    queue_event(e, r, 1001, 0, 0);
    return 0;
}

static jint q_get_bookmark(JNIEnv *e, jclass k, jint c, jint i, jobject out) {
    int r = renderer(c);
    char bm[700];
    if (r < 0 || dmrs[r].qcur >= dmrs[r].qn) return ERR_INVALID_INDEX;
    int n = dmrs[r].q[dmrs[r].qcur];
    if (n >= 0) snprintf(bm, sizeof bm, "%s", nodes[n].bm);
    else snprintf(bm, sizeof bm, "%s,item%d", nodes[r].bm, dmrs[r].qcur);
    put_str(e, out, bm);
    return 0;
}

/* appends an item (node, or URL when node < 0), tells the queue listeners, then the async listener */
static jint enqueue(JNIEnv *e, int c, int n, char *url, jobject listener, jobject id) {
    static int next_id = 1;
    int r = renderer(c), rc = 0, index = 0, asyncId;
    pthread_mutex_lock(&mu);
    if (r < 0) rc = ERR_INVALID_PARAM;
    else if (dmrs[r].qn >= MAXQ) rc = ERR_INVALID_INDEX;
    else { index = dmrs[r].qcur = dmrs[r].qn; dmrs[r].q[index] = n; dmrs[r].qurl[index] = url; dmrs[r].qn++; url = NULL; }
    asyncId = next_id++;
    pthread_mutex_unlock(&mu);
    free(url);
    if (rc) return rc;
    put_int(e, id, asyncId);
    queue_event(e, r, 1004, index, 0);
    jmethodID m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, listener), "resultCallback", "(IILjava/lang/Object;I)V");
    (*e)->CallVoidMethod(e, listener, m, c, asyncId, NULL, 0);
    if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionDescribe(e); (*e)->ExceptionClear(e); }
    return 0;
}

static jint q_add_bookmark(JNIEnv *e, jclass k, jint c, jstring bm, jobject listener, jint timeout, jobject id) {
    char *s = jstr(e, bm);
    int n = find_node(s);
    free(s);
    return n < 0 || nodes[n].kind != 'I' ? ERR_NOT_FOUND : enqueue(e, c, n, NULL, listener, id);
}

/* the app passes its URL in the protocol-info slot */
static jint q_add_metadata(JNIEnv *e, jclass k, jint c, jbyteArray md, jstring protInfo, jstring type, jobject listener, jint timeout, jobject id) {
    return enqueue(e, c, -1, jstr(e, protInfo), listener, id);
}

/* ---- registration ---- */

#define N(name, sig, fn) { name, sig, (void *) fn }
#define I32 "Lcom/pv/types/tm_int32_class_j;"
#define STR "Lcom/pv/types/tm_string_class_j;"
#define BOOL "Lcom/pv/types/tm_boolean_class_j;"
#define BYTES "Lcom/pv/types/tm_byte_array_class_j;"
#define LISTENER "Lcom/pv/nmc/tm_nmc_async_resultListenerInterface;"

static JNINativeMethod common[] = {
    N("enableStateCallback", "()V", enableStateCallback),
    N("nativeInit", "(Ljava/lang/String;ZZ)I", nativeInit), N("tm_nmc_check_is_online_jni", "(I" BOOL ")I", check_is_online) };
static JNINativeMethod dial[] = { N("tm_dial_register_devices_change_listener_jni", "()V", dial_register) };
static JNINativeMethod dms[] = {
    N("tm_dmscp_create_context_jni", "(" I32 ")I", dms_create), N("tm_dmscp_delete_context_jni", "(I)I", dms_delete),
    N("tm_dmscp_unregister_progress_callback", "(I)I", dms_unregister_progress),
    N("tm_dmscp_ioctl_jni", "(ILjava/lang/String;I" STR ")I", dms_ioctl),
    N("tm_dmscp_register_callback_jni", "(I)I", dms_register), N("tm_dmscp_unregister_callback_jni", "(I)I", dms_unregister),
    N("tm_dmscp_fire_known_devices_jni", "(I)V", dms_fire_known), N("tm_dmscp_go_bookmark_jni", "(ILjava/lang/String;)I", dms_go_bookmark),
    N("tm_dmscp_extract_metadata_jni", "(ILjava/lang/String;II" BYTES ")I", dms_extract),
    N("tm_dmscp_get_level_jni", "(I" I32 ")I", dms_get_level), N("tm_dmscp_is_directory_jni", "(I" BOOL ")I", dms_is_directory),
    N("tm_dmscp_go_directory_jni", "(I)I", dms_go_directory), N("tm_dmscp_get_count_jni", "(I" I32 ")I", dms_get_count),
    N("tm_dmscp_go_index_jni", "(II)I", dms_go_index), N("tm_dmscp_get_bookmark_jni", "(II" STR ")I", dms_get_bookmark),
    N("tm_dmscp_get_bookmark_for_local_file_jni", "(Ljava/lang/String;" STR ")I", dms_local_file) };
static JNINativeMethod dmr[] = {
    N("tm_dmrcp_create_context_jni", "(" I32 ")I", dmr_create),
    N("tm_dmrcp_register_callback_jni", "(I)I", dmr_register),
    N("tm_queue_register_callback_jni", "(I)I", q_register),
    N("tm_dmrcp_fire_known_devices_jni", "(I)V", dmr_fire_known), N("tm_dmrcp_go_bookmark_jni", "(ILjava/lang/String;)I", dmr_go_bookmark),
    N("tm_dmrcp_extract_metadata_jni", "(ILjava/lang/String;II" BYTES ")I", dmr_extract),
    N("tm_dmrcp_get_bookmark_jni", "(I" STR ")I", dmr_get_bookmark), N("tm_dmrcp_stop_jni", "(I)I", dmr_stop),
    N("tm_dmrcp_play_jni", "(II)I", dmr_play), N("tm_dmrcp_ioctl_jni", "(ILjava/lang/String;I" STR ")I", dmr_ioctl),
    N("tm_dmrcp_get_state_jni", "(I" I32 "I" STR "I" STR ")I", dmr_get_state),
    N("tm_dmrcp_get_seek_capabilities_jni", "(I" I32 ")I", dmr_seek_caps), N("tm_dmrcp_seek_time_jni", "(IJ)I", dmr_seek_time),
    N("tm_queue_clear_jni", "(I)I", q_clear), N("tm_queue_get_bookmark_jni", "(II" STR ")I", q_get_bookmark),
    N("tm_queue_add_bookmark_async_jni", "(ILjava/lang/String;" LISTENER "I" I32 ")I", q_add_bookmark),
    N("tm_queue_add_metadata_async_jni", "(I[BLjava/lang/String;Ljava/lang/String;" LISTENER "I" I32 ")I", q_add_metadata) };

static jclass global(JNIEnv *e, const char *name) { jclass c = (*e)->FindClass(e, name); return c ? (*e)->NewGlobalRef(e, c) : NULL; }

JNIEXPORT jint JNI_OnLoad(JavaVM *jvm, void *reserved) {
    JNIEnv *e;
    vm = jvm;
    if ((*vm)->GetEnv(vm, (void **) &e, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    cCommon = global(e, "com/pv/nmc/tm_nmc_common_j"); cDms = global(e, "com/pv/nmc/tm_dms_cp_j"); cDmr = global(e, "com/pv/nmc/tm_dmr_cp_j");
    jclass dialc = (*e)->FindClass(e, "com/pv/nmc/tm_dial_cp_j");
    fInt = (*e)->GetFieldID(e, (*e)->FindClass(e, "com/pv/types/tm_int32_class_j"), "Value", "I");
    fStr = (*e)->GetFieldID(e, (*e)->FindClass(e, "com/pv/types/tm_string_class_j"), "Value", "Ljava/lang/String;");
    fBool = (*e)->GetFieldID(e, (*e)->FindClass(e, "com/pv/types/tm_boolean_class_j"), "Value", "Z");
    fBytes = (*e)->GetFieldID(e, (*e)->FindClass(e, "com/pv/types/tm_byte_array_class_j"), "Value", "[B");
    if (!cCommon || !cDms || !cDmr || !dialc || !fInt || !fStr || !fBool || !fBytes
        || (*e)->RegisterNatives(e, cCommon, common, sizeof common / sizeof *common)
        || (*e)->RegisterNatives(e, dialc, dial, sizeof dial / sizeof *dial)
        || (*e)->RegisterNatives(e, cDms, dms, sizeof dms / sizeof *dms)
        || (*e)->RegisterNatives(e, cDmr, dmr, sizeof dmr / sizeof *dmr)) return JNI_ERR;
    return JNI_VERSION_1_6;
}
