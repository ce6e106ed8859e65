INSERT IGNORE INTO Estados (EstadoId, Estado) VALUES
    (1, 'Pendiente'), (2, 'Revisión'), (3, 'Parcial'), (4, 'Cancelado'), (5, 'Completado');
INSERT IGNORE INTO MetodosPago (MetodoPagoId, MetodoPago, Activo) VALUES
    (1, 'Efectivo', 1), (2, 'Depósito', 1), (3, 'Transferencia', 1), (4, 'PayPal', 1);
INSERT IGNORE INTO Segmentos (SegmentoId, Segmento) VALUES
    (1, 'Público general'), (2, 'Comunidad CI');
INSERT IGNORE INTO TiposCodigo (TipoCodigoId, TipoCodigo) VALUES
    (1, 'Inicio de sesión'), (2, 'Registro'), (3, 'Recuperación de password');
INSERT IGNORE INTO TiposNotificacion (TipoNotificacionId, TipoNotificacion) VALUES
    (1, 'Pago pendiente'), (2, 'Pago en revisión'), (3, 'Pago rechazado'), (4, 'Pago completado'),
    (5, 'Inscripción a curso'), (6, 'Inscripción a taller'), (7, 'Registro de usuario'),
    (8, 'Orden parcial'), (9, 'Orden cancelada'), (10, 'Orden completada');
INSERT IGNORE INTO TiposAsistencia (TipoAsistenciaId, TipoAsistencia) VALUES
    (1, 'Asistencia'), (2, 'Falta'), (3, 'Justificada'), (4, 'Sin registrar');
